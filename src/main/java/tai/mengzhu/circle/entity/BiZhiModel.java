/*
 * Serializable holder that pairs an image string with a tag string, both public and also reachable
 * through getters and setters; the no-argument constructor leaves both null.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class BiZhiModel implements Serializable {

    public String img;
    public String tag;

    public BiZhiModel() {
    }

    public BiZhiModel(String img, String tag) {
        this.img = img;
        this.tag = tag;
    }

    public String getImg() {
        return img;
    }

    public String getTag() {
        return tag;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
