/*
 * LitePal-stored link row that joins a folder to a TaibenModel by their ids: folderId matches
 * TaibenFolderModel.getId and taibenId matches TaibenModel.getId. TaibenFolderListModel.load finds
 * these rows by folderId to count a folder's entries.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

public final class TaibenFolderItemModel extends LitePalSupport {

    @SuppressWarnings("all")
    private long folderId;

    @SuppressWarnings("all")
    private long id;

    @SuppressWarnings("all")
    private long taibenId;

    public final long getFolderId() {
        return folderId;
    }

    public final long getId() {
        return id;
    }

    public final long getTaibenId() {
        return taibenId;
    }

    public final void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTaibenId(long taibenId) {
        this.taibenId = taibenId;
    }
}
