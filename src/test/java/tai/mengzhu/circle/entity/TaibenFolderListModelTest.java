/*
 * Builds one folder with three items and a second folder with one item, then checks what
 * TaibenFolderListModel.load() gives for the first folder. The count covers all three items. The
 * middle item points at script id 99, which is never saved, so the two titles come from the first
 * and third items. The second folder's item must not show up at all. When a count is set before
 * load(), that count is kept and the titles stay "".
 */
package tai.mengzhu.circle.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaibenFolderListModelTest {
    private final TaibenFolderModel folder = new TaibenFolderModel();

    @Before
    public void folderWithThreeItems() {
        // save() fills in the folder's id, which the items below store as their folder id.
        folder.save();
        TaibenFolderModel other = new TaibenFolderModel();
        other.save();
        item(other.getId(), script("别的"));
        item(folder.getId(), script("第'一"));
        item(folder.getId(), 99);
        item(folder.getId(), script("第二"));
    }

    @Test
    public void loadCountsAllItemsAndTitlesTheTwoThatExist() {
        TaibenFolderListModel model = new TaibenFolderListModel(folder);
        model.load();
        assertEquals(3, model.getTaibenCount());
        assertEquals("第'一", model.getTaibenTitle1());
        assertEquals("第二", model.getTaibenTitle2());
    }

    @Test
    public void setCountSkipsTheQuery() {
        TaibenFolderListModel model = new TaibenFolderListModel(folder);
        model.setTaibenCount(7);
        model.load();
        assertEquals(7, model.getTaibenCount());
        assertEquals("", model.getTaibenTitle1());
    }

    /**
     * Saves a script with the given title and returns the id the database assigned to it.
     */
    private static long script(String title) {
        TaibenModel script = new TaibenModel();
        script.setTitle(title);
        script.save();
        return script.getId();
    }

    private static void item(long folderId, long taibenId) {
        TaibenFolderItemModel item = new TaibenFolderItemModel();
        item.setFolderId(folderId);
        item.setTaibenId(taibenId);
        item.save();
    }
}
