/*
 * Text editor. The "Picture" extra is loaded by Glide, shown unchanged in ivPicture and kept in
 * picture. Confirm draws the EditText's text on a copy and passes that copy on, so repeated
 * confirms never stack text on one image.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;
import android.widget.ImageView;

import com.yioiib.gaznda.pin.R;

/** Text editor: confirm draws the typed text in the middle of the "Picture" image and sends it to the save screen. */
public class PsTxtActivity extends EditorActivity {
    public static final Launcher launcher = new Launcher();

    private ImageView ivPicture;
    private EditText etText;
    /**
     * Null until Glide delivers the picture, and it stays null after a failed load.
     */
    private Bitmap picture;

    public static final class Launcher {
        public void start(Context context, String picture) {
            context.startActivity(new Intent(context, PsTxtActivity.class).putExtra("Picture", picture));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_txt;
    }

    @Override
    protected void initView() {
        ivPicture = findViewById(R.id.iv_picture);
        etText = findViewById(R.id.et_text);
        initTopBar("文字");
        loadPicture();
    }

    @Override
    protected void onPictureLoaded(Bitmap resource) {
        picture = resource;
        ivPicture.setImageBitmap(resource);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // With no picture loaded, or after a failed load, confirm does nothing.
        if (picture == null) {
            return;
        }
        // A mutable copy, because Canvas draws only into mutable bitmaps. It also keeps the stored
        // picture free of text for the next confirm.
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        // Text size follows the picture, not the screen: a picture 1080 px wide gets 108 px text.
        paint.setTextSize(result.getWidth() / 10f);
        // CENTER alignment makes the x given to drawText the middle of the text, so width/2
        // centres it across the picture.
        paint.setTextAlign(Paint.Align.CENTER);
        // Baseline placed so the text is centred vertically
        float y = result.getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        // Worked example: with ascent -80 and descent 20, y is height/2 + 30, so the glyphs run
        // from height/2 - 50 to height/2 + 50. Empty text draws nothing but the copy is still
        // saved.
        new Canvas(result).drawText(etText.getText().toString(), result.getWidth() / 2f, y, paint);
        openSave(result);
    }
}
