package com.pelletro.batchqr.Enity;

/**
 * One saved image of a record: data01 is the PNG file's path, QRdataid the record's id.
 */
public class BitmapEntity {
    private Long id;
    private String data01;
    private String time;
    private Long QRdataid;

    public void setId(Long id) {
        this.id = id;
    }

    public String getData01() {
        return data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Long getQRdataid() {
        return QRdataid;
    }

    public void setQRdataid(Long QRdataid) {
        this.QRdataid = QRdataid;
    }
}
