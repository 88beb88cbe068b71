/*
 * Computes the number of whole days between two dates the user picks, and lists the XingZuoModel
 * data in a RecyclerView. Each date label opens a DatePickerDialog set to today and shows the
 * chosen date as year年month月day日 text. That text is the only place the chosen date is kept. The
 * start button parses both labels back with a matching pattern in UTC and shows the day
 * difference, or a tip when the start date is later.
 */
package tai.mengzhu.circle.activty;

import android.app.DatePickerDialog;
import android.icu.util.Calendar;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.yioiib.gaznda.pin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.RiQiXingZuoAdapter;
import tai.mengzhu.circle.entity.XingZuoModel;

public class RiQiActivity extends AdActivity {
    @BindView(R.id.tv_kaishiriqi)
    TextView startDate;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.tv_jieshuriqi)
    TextView endDate;
    @BindView(R.id.tv_tianshu)
    TextView days;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.qibback)
    QMUIAlphaImageButton qibback;
    /**
     * Overwritten by each press of the start button. They are read nowhere else.
     */
    private long startMillis;
    private long endMillis;
    private RiQiXingZuoAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_riqi;
    }

    @Override
    protected void initView() {
        adapter=new RiQiXingZuoAdapter(XingZuoModel.getData());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        qibback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RiQiActivity.this.finish();
            }
        });
        startDate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {

                // android.icu.util.Calendar needs API 24, hence the RequiresApi(N) annotation. The
                // dialog opens at the current date.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog;
                datePickerDialog = new DatePickerDialog(RiQiActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so the stored month 2 is shown as 3.
                        // Month and day are not zero-padded. SimpleDateFormat still parses them,
                        // because the number of pattern letters is ignored when parsing numeric
                        // fields separated by the 年月日 characters.
                        startDate.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");


                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();


            }
        });

        endDate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();


                DatePickerDialog datePickerDialog;
                datePickerDialog = new DatePickerDialog(RiQiActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        endDate.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                // If either label does not hold a date in this form, parse throws ParseException.
                // The exception is only printed, and the day count keeps its old value.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                // Read as UTC dates, so a clock change between them does not cost an hour and a day.
                sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                try {
                    startMillis = sdf.parse(startDate.getText().toString()).getTime();
                    Log.d("TAG", "开始时间: " + startMillis);

                    endMillis = sdf.parse(endDate.getText().toString()).getTime();
                    Log.d("TAG", "结束时间: " + endMillis);

                    // When start is after end, only the tip appears: neither of the later branches
                    // matches, so the day count is not changed.
                    if (startMillis > endMillis) {
                        showNormalTip(qibback,"开始日期不能大于结束日期");


                        }
                    if (endMillis == startMillis) {
                        days.setText("0");
                    }



                    if (endMillis > startMillis) {
                        // Integer division by 86,400,000 ms per day. With both dates at UTC
                        // midnight the difference is an exact multiple, so the 1st to the 3rd
                        // gives 172,800,000 / 86,400,000 = 2.
                        long timeDiff = (endMillis - startMillis) / (24 * 60 * 60 * 1000);
                        days.setText(timeDiff + "");
                        Log.d("TAG", "相差: " + timeDiff);

                    }


                } catch (ParseException e) {
                    e.printStackTrace();
            }
            }
        });
        // The second banner container is looked up directly because it has no bound field.
        showBanner(bannerView, (ViewGroup) findViewById(R.id.bannerView2));

    }
}
