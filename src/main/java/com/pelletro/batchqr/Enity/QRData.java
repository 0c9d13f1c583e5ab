package com.pelletro.batchqr.Enity;

/**
 * A stored record: a group (type "1") or a saved code or batch (type "2"). data02 holds the icon's
 * drawable id as decimal text.
 */
public class QRData {
    private Long id;
    private String time;
    private String type;
    private String data02;
    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData02() {
        return data02;
    }

    public void setData02(String data02) {
        this.data02 = data02;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
