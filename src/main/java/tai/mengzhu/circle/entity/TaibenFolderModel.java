/*
 * LitePal-stored folder record with an id and a title. The title starts empty, and its setter
 * rejects null through Kotlin's Intrinsics check. TaibenFolderItemModel.folderId refers to this
 * id.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.Intrinsics;

import org.litepal.crud.LitePalSupport;

public final class TaibenFolderModel extends LitePalSupport {

    @SuppressWarnings("all")
    private long id;

    @SuppressWarnings("all")
    private String title;

    public TaibenFolderModel() {
        this.title = "";
    }

    public final long getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
