/*
 * LitePal entity that stores one picture path per row. LitePal fills id when it saves or loads a
 * row, which is why id has no setter.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

// A saved picture's path.
public class RecordModel extends LitePalSupport {
    private long id;
    private String img;

    public RecordModel() {
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
