/*
 * Lets the user pick up to 100 images and compress each one into a new file in one of three modes
 * chosen by a radio group: quality, size from an entered width and height, or scale ratio. The
 * picked images live in the CompressAdapter, which feeds the horizontal list, the selected-count
 * label and the picker's preselection. The compress button checks the input, asks for the storage
 * permission, and runs startCompress on a background thread only when the permission is granted.
 * That thread reads the mode, sliders, fields and format label, then writes and refreshes each
 * output. Afterwards it closes the screen on the UI thread.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.quexin.pickmedialib.model.MediaPickerParameter
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import com.quexin.pickmedialib.utils.MediaUtils
import com.quexin.pickmedialib.utils.permission.PermissionUtils
import tai.mengzhu.circle.App
import tai.mengzhu.circle.R
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.CompressAdapter
import tai.mengzhu.circle.adapter.FormatAdapter
import tai.mengzhu.circle.util.FileNameUtil
import tai.mengzhu.circle.util.ImageCompressor
import kotlin.concurrent.thread

/**
 * Compression options are not copied into fields as they change; startCompress reads them back
 * from the views, so the views hold that state.
 */
class CompressActivity : AdActivity() {

    override fun getLayoutId() = R.layout.activity_fun_compress

    /**
     * Built on the first tap of the format row and reused after that.
     */
    private var formatPopup: QMUIPopup? = null
    /**
     * Holds the current selection, whose data is compressed, preselected in the picker and counted
     * in the label.
     */
    private var adapter: CompressAdapter? = null
    private var pickerLauncher: ActivityResultLauncher<MediaPickerParameter>? = null
    /**
     * Encoder for every output, set by the format popup; it stays JPEG until webp is chosen.
     */
    private var compressFormat = Bitmap.CompressFormat.JPEG

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("图片压缩")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftImageButton(R.mipmap.back_icon, R.id.top_bar_left_image).setOnClickListener {
            finish()
        }

        showBanner(findViewById<FrameLayout>(R.id.flAd), null)

        initRecycler()
        bindListeners()
    }

    private fun initRecycler() {
        // Registered from initView, before the activity starts, as result registration requires. A
        // successful pick replaces the whole list. Earlier choices are kept because they are
        // passed in as selectedList. A cancelled or failed pick leaves the list as it was.
        pickerLauncher = registerForActivityResult(MediaPickerContract()) {
            if (!it.isSuccess) return@registerForActivityResult
            adapter?.setList(it.resultList)
            updateSelectedCount()
        }
        adapter = CompressAdapter().apply {
            addChildClickViewIds(R.id.iv_item2)
            // Clicking the child view with id iv_item2 passes that item's position to removeAt, then
            // refreshes the count.
            setOnItemChildClickListener { _, _, position ->
                adapter?.removeAt(position)
                updateSelectedCount()
            }
        }
        // Horizontal strip; change animations are turned off so item updates redraw without a
        // cross-fade.
        findViewById<RecyclerView>(R.id.recycler_picture).apply {
            layoutManager = LinearLayoutManager(this@CompressActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@CompressActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindListeners() {
        // Shows only the options panel that matches the checked mode; startCompress reads the mode
        // again from the radio buttons.
        findViewById<RadioGroup>(R.id.rg_type).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_type1 -> {
                    findViewById<ConstraintLayout>(R.id.cl_type1).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_type2).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_type3).visibility = View.GONE
                }
                R.id.rb_type2 -> {
                    findViewById<ConstraintLayout>(R.id.cl_type1).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_type2).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_type3).visibility = View.GONE
                }
                R.id.rb_type3 -> {
                    findViewById<ConstraintLayout>(R.id.cl_type1).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_type2).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_type3).visibility = View.VISIBLE
                }
            }
        }
        findViewById<SeekBar>(R.id.sb_quality).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is shifted by 10, so progress 0 shows 10 and progress 80 shows 90;
                // startCompress uses the same offset for quality.
                findViewById<TextView>(R.id.tv_quality).text = "${progress + 10}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        findViewById<SeekBar>(R.id.sb_proportion).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Same offset shown as a percentage: progress 40 shows 50%, which startCompress
                // turns into a ratio of 0.5.
                findViewById<TextView>(R.id.tv_proportion).text = "${progress + 10}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        findViewById<LinearLayout>(R.id.ll_picker).setOnClickListener {
            // Opens the picker for images only, capped at 100 and preloaded with the current list
            // so its result can replace the list whole.
            pickerLauncher?.launch(
                MediaPickerParameter().apply {
                    image()
                    max(100)
                    selectedList(ArrayList(adapter?.data))
                }
            )
        }
        findViewById<LinearLayout>(R.id.ll_format).setOnClickListener {
            // The popup is created once and then shown again, anchored to the format label.
            if (formatPopup == null) initFormatPopup()
            formatPopup?.show(findViewById<TextView>(R.id.tv_format))
        }
        findViewById<TextView>(R.id.tv_compress).setOnClickListener {
            // Width and height are only required when compressing by size
            val text = when {
                (adapter?.itemCount ?: 0) <= 0 -> "请选择图片"
                !findViewById<RadioButton>(R.id.rb_type2).isChecked -> null
                findViewById<EditText>(R.id.et_width).text.toString().isEmpty() -> "请输入压缩宽"
                findViewById<EditText>(R.id.et_height).text.toString().isEmpty() -> "请输入压缩高"
                else -> null
            }
            // A tip is shown on the top bar and ends the click, so neither the permission request
            // nor compression happens.
            if (text != null) {
                showNormalTip(findViewById<QMUITopBarLayout>(R.id.topBar), text)
                return@setOnClickListener
            }
            // Compression starts only from onGranted; on denial nothing happens and no loading
            // dialog appears.
            PermissionUtils.requestPermissions(
                this,
                "需要文件管理权限，用于应用获取、保存图片",
                object : PermissionUtils.PermissionCallback {
                    override fun onDenied() {
                    }

                    override fun onGranted() {
                        startCompress()
                    }
                },
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }
    }

    private fun startCompress() {
        showLoading("正在压缩...")
        // The loop runs on a plain thread so the writes do not block the UI; the closing steps are
        // posted back to the UI thread.
        thread {
            if (findViewById<RadioButton>(R.id.rb_type2).isChecked) {
                adapter?.data?.forEach {
                    // Each output gets a random name in the app's external path, with the
                    // extension copied from the format label, e.g. a webp choice gives a name
                    // ending in .webp.
                    val path = "${App.getContext().externalPath}/${FileNameUtil.randomName()}.${findViewById<TextView>(R.id.tv_format).text}"
                    ImageCompressor.compressBySize(
                        it.path,
                        findViewById<EditText>(R.id.et_width).text.toString().toFloat(),
                        findViewById<EditText>(R.id.et_height).text.toString().toFloat(),
                        compressFormat,
                        path
                    )
                    // Called for each file right after it is written, with the same target path.
                    MediaUtils.refreshSystemMedia(this, path)
                }
            } else {
                val ratio: Float
                val quality: Int
                // Quality mode keeps full scale (ratio 1) and takes quality from the slider, e.g.
                // progress 70 gives 80. Scale mode fixes quality at 90 and derives the ratio, e.g.
                // progress 65 gives 75 / 100 = 0.75.
                if (findViewById<RadioButton>(R.id.rb_type1).isChecked) {
                    ratio = 1F
                    quality = findViewById<SeekBar>(R.id.sb_quality).progress + 10
                } else {
                    ratio = (findViewById<SeekBar>(R.id.sb_proportion).progress + 10) / 100F
                    quality = 90
                }
                adapter?.data?.forEach {
                    val path = "${App.getContext().externalPath}/${FileNameUtil.randomName()}.${findViewById<TextView>(R.id.tv_format).text}"
                    ImageCompressor.compressByQuality(
                        it.path,
                        ratio,
                        compressFormat,
                        quality,
                        path
                    )
                    MediaUtils.refreshSystemMedia(this, path)
                }
            }
            // Runs once every file is written: hides the loading dialog, shows a done toast and
            // closes the screen.
            runOnUiThread {
                hideLoading()
                Toast.makeText(this, "压缩完成~", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    private fun initFormatPopup() {
        // Formats in popup order; jpg and jpeg both map to the JPEG encoder and differ only in the
        // extension taken from the label.
        val formatAdapter = FormatAdapter(this, listOf("jpg", "jpeg", "webp"))
        val onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            findViewById<TextView>(R.id.tv_format).text = formatAdapter.getItem(position)
            // Position 2 is webp in the list above; positions 0 and 1 fall through to JPEG.
            compressFormat = when (position) {
                2 -> Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.JPEG
            }
            formatPopup?.dismiss()
        }
        formatPopup = QMUIPopups.listPopup(
            this,
            QMUIDisplayHelper.dpToPx(97),
            QMUIDisplayHelper.dpToPx(100),
            formatAdapter,
            onItemClickListener
        )
            .apply {
                bgColor(Color.WHITE)
                // Sizes here are given in dp and converted to pixels for the current screen.
                radius(QMUIDisplayHelper.dpToPx(8))
                shadow(true)
                offsetYIfTop(QMUIDisplayHelper.dpToPx(15))
                offsetYIfBottom(QMUIDisplayHelper.dpToPx(15))
                edgeProtection(QMUIDisplayHelper.dpToPx(16))
            }
    }

    private fun updateSelectedCount() {
        // Shows the count when at least one image is selected, and clears the label when none are
        // or the adapter is still null.
        findViewById<TextView>(R.id.tv_picker_size).text = (adapter?.itemCount ?: 0).let {
            when {
                it > 0 -> "已选择${it}张图片"
                else -> ""
            }
        }
    }
}
