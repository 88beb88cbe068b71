/*
 * A LitePal-backed, serializable record with a title, description, url and image, plus two static
 * methods that each build a fixed list. Each entry they build sets only title and a url holding a
 * relative text-file path, leaving des and img null.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class DataModel2 extends LitePalSupport implements Serializable {

    public String title;
    public String des;
    public String url;
    public String img;

    public DataModel2(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Builds a new three-entry list on each call, so callers can change it without touching later
     * results; getData1 builds four entries from another folder.
     */
    public static List<DataModel2> getData() {

        List<DataModel2> list = new ArrayList<>();
        list.add(new DataModel2("波西米亚丑闻", "案件/1.txt"));
        list.add(new DataModel2("敢死队", "案件/2.txt"));
        list.add(new DataModel2("东方快车谋杀案", "案件/3.txt"));

        return list;
    }


    public static List<DataModel2> getData1() {

        List<DataModel2> list = new ArrayList<>();
        list.add(new DataModel2("各种情绪的调节方法 郁闷、悲伤、痛苦、烦恼统统抛开", "罗盘/1.txt"));
        list.add(new DataModel2("财富", "罗盘/2.txt"));
        list.add(new DataModel2("事业运势", "罗盘/3.txt"));
        list.add(new DataModel2("2024年三大星座健康运势预测：身体健康，精神愉快", "罗盘/4.txt"));

        return list;
    }


}
