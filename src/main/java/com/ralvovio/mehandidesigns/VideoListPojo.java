package com.ralvovio.mehandidesigns;

public class VideoListPojo {
    int position;
    String type, id, video_thumbnail, add_date, video_name, video_link, video_description;

    public VideoListPojo(int position, String type, String id, String video_thumbnail, String add_date,
                         String video_name, String video_link, String video_description) {
        this.position = position;
        this.type = type;
        this.id = id;
        this.video_thumbnail = video_thumbnail;
        this.add_date = add_date;
        this.video_name = video_name;
        this.video_link = video_link;
        this.video_description = video_description;
    }

    public String getType() {
        return type;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_link() {
        return video_link;
    }

    public String getVideo_description() {
        return video_description;
    }
}
