/*
 * LitePal-stored entry with an id and three string fields, title, content and time, which start
 * empty and whose setters reject null. Equality depends only on id, so two instances with
 * different text but the same id are equal. Unsaved instances, which all keep the default id 0,
 * also equal each other.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.Intrinsics;

import org.litepal.crud.LitePalSupport;

public final class TaibenModel extends LitePalSupport {

    @SuppressWarnings("all")
    private long id;

    @SuppressWarnings("all")
    private String title;

    @SuppressWarnings("all")
    private String content;

    @SuppressWarnings("all")
    private String time;

    public TaibenModel() {
        String empty = "";
        this.title = empty;
        this.content = empty;
        this.time = empty;
    }

    public boolean equals(Object other) {
        return (other instanceof TaibenModel) && ((TaibenModel) other).id == this.id;
    }

    public final String getContent() {
        return this.content;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The hash uses the same long id that equals compares, so hash-based sets and maps stay
     * consistent with equality.
     */
    public int hashCode() {
        return Long.valueOf(this.id).hashCode();
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
