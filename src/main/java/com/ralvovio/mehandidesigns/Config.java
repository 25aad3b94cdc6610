/*
 * Holds the base address that image file names are appended to.
 */
package com.ralvovio.mehandidesigns;

public class Config {

    public static final String BASE_URL = "http://media-host.example/mobileapps/mehandi/images/";
}
