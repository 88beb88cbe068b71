/*
 * Wraps a TaibenFolderModel with a summary for display: how many link rows the folder has and the
 * titles of up to two of its entries. load fills the summary by querying TaibenFolderItemModel
 * rows for the folder id, then looking up each linked TaibenModel until two titles are found. The
 * titles start empty and the count starts at zero, so load must run before the summary is read.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.litepal.LitePal;

public final class TaibenFolderListModel {

    @SuppressWarnings("all")
    private final TaibenFolderModel folderModel;

    @SuppressWarnings("all")
    private int taibenCount;

    @SuppressWarnings("all")
    private String taibenTitle1;
    @SuppressWarnings("all")
    private String taibenTitle2;

    public TaibenFolderListModel(TaibenFolderModel taibenFolderModel) {
        Intrinsics.checkNotNullParameter(taibenFolderModel, "folderModel");
        this.folderModel = taibenFolderModel;
        this.taibenTitle1 = "";
        this.taibenTitle2 = "";
    }

    public final TaibenFolderModel getFolderModel() {
        return this.folderModel;
    }

    public final int getTaibenCount() {
        return this.taibenCount;
    }

    public final String getTaibenTitle1() {
        return this.taibenTitle1;
    }

    public final String getTaibenTitle2() {
        return this.taibenTitle2;
    }

    // Counts the folder's items and keeps the titles of the first two that still exist.
    public final void load() {
        // The queries run only while the count is zero or below, so a folder that had items is not
        // queried again, while an empty folder is queried on every call.
        int count = this.taibenCount;
        if (count <= 0) {
            List<TaibenFolderItemModel> itemList = LitePal.where("folderId=?", String.valueOf(this.folderModel.getId())).find(TaibenFolderItemModel.class);
            // The count includes link rows whose TaibenModel no longer exists, so it can be higher
            // than the number of titles found.
            this.taibenCount = itemList.size();
            Intrinsics.checkNotNullExpressionValue(itemList, "itemIdList");
            for (TaibenFolderItemModel taibenFolderItemModel : itemList) {
                // The loop stops once both titles are set; for ten items whose first two entries
                // exist, it makes two title lookups and breaks on the third pass.
                if (this.taibenTitle1.length() > 0) {
                    if ((this.taibenTitle2.length() > 0)) {
                        break;
                    }
                }
                TaibenModel taibenModel = LitePal.where("id=?", String.valueOf(taibenFolderItemModel.getTaibenId())).findFirst(TaibenModel.class);
                // A link row whose TaibenModel row is missing is skipped without filling a title.
                if (taibenModel != null) {
                    boolean firstEmpty = false;
                    String title = taibenModel.getTitle();
                    // A stored title that is empty leaves title1 empty, so the next title found
                    // goes into title1 as well.
                    if (this.taibenTitle1.length() == 0) {
                        firstEmpty = true;
                    }
                    if (firstEmpty) {
                        this.taibenTitle1 = title;
                    } else {
                        this.taibenTitle2 = title;
                    }
                }
            }
        }
    }

    public final void setTaibenCount(int taibenCount) {
        this.taibenCount = taibenCount;
    }

    public final void setTaibenTitle1(String taibenTitle1) {
        Intrinsics.checkNotNullParameter(taibenTitle1, "<set-?>");
        this.taibenTitle1 = taibenTitle1;
    }

    public final void setTaibenTitle2(String taibenTitle2) {
        Intrinsics.checkNotNullParameter(taibenTitle2, "<set-?>");
        this.taibenTitle2 = taibenTitle2;
    }
}
