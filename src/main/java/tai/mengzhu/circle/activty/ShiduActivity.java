/*
 * Shows the current humidity for a chosen city. On start, initView restores the province, city
 * code and city name from the "weather_radar" preferences, using the field defaults when nothing
 * is saved. It then calls fetchWeather, which queries the weather service asynchronously and hands
 * a successful reply to showHumidity. Tapping the title opens a wheel picker. The picked city is
 * looked up in CityCodes, and only when a code is found are the three values saved back and the
 * weather fetched again. The three city fields are the state shared by picking, saving and
 * fetching.
 */
package tai.mengzhu.circle.activty;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.yioiib.gaznda.pin.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tai.mengzhu.circle.api.WeatherApi;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.CityCodes;
import tai.mengzhu.circle.util.SpUtils;
import tai.mengzhu.circle.entity.XmWeatherModel;

public class ShiduActivity extends AdActivity {

    @BindView(R.id.tv_shidu)
    TextView tv_shidu;
    @BindView(R.id.tv_main1_title)
    TextView tv_main1_title;
    @BindView(R.id.ib_main1_refresh)
    QMUIAlphaImageButton ib_main1_refresh;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Defaults used only until initView reads the saved preferences, which overwrite all three
     * fields.
     */
    private String cityNum = "101010100";
    private String province = "北京";
    private String city = "北京";

    private SpUtils spUtils;

    private void showCityPicker() {
        AddressPicker wheelPicker = new AddressPicker(this.activity);
        wheelPicker.setAddressMode(1);
        // The method reference fits the listener's (province, city, county) callback, so picks go
        // straight to onCityPicked.
        wheelPicker.setOnAddressPickedListener(this::onCityPicked);
        wheelPicker.show();
    }

    /**
     * If CityCodes returns an empty or null code, nothing is saved or fetched. The title keeps the
     * newly picked name while cityNum and the stored values stay as they were.
     */
    private void updateCityCode() {
        String cityNumQ = CityCodes.getCityNum(city);
        if (!TextUtils.isEmpty(cityNumQ)) {
            cityNum = cityNumQ;
            spUtils.putValue("weather_province", province);
            spUtils.putValue("weather_city_num", cityNum);
            spUtils.putValue("weather_city", city);
            fetchWeather();
        }
    }

    private void fetchWeather() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is read from the "weather_api" preference on every call, falling back to
        // the given default. A new Retrofit client is built for each fetch.
        builder.baseUrl(spUtils.getValue("weather_api", "https://weatherapi.market.xiaomi.com"));
        builder.addConverterFactory(GsonConverterFactory.create());
        // The location is the city code with a "weathercn:" prefix, so the default code 101010100
        // is sent as "weathercn:101010100".
        builder.build().create(WeatherApi.class).getWeather("0", "0", "weathercn:" + cityNum, "1", "YOUR_APP_KEY", "YOUR_SIGN", "false", "zh_cn")
                .enqueue(new Callback<XmWeatherModel>() {
                    @Override
                    public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                        t.printStackTrace();
                        Toast.makeText(activity, "天气查询错误！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                        Log.i("", "response =" + response);
                        // Only a 2xx reply reaches showHumidity; any other status shows the same
                        // error toast as a network failure.
                        if (response.isSuccessful()) {
                            showHumidity(response.body());

                        } else {
                            Toast.makeText(activity, "天气查询错误！", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void showHumidity(XmWeatherModel model) {
        // The value is shown as received with a percent sign added, so "65" becomes "65%".
        String humidity = model.getCurrent().getHumidity().getValue();
        tv_shidu.setText(humidity+"%");
    }

    private void onCityPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // The picker can report no city; in that case a tip is shown at the title and the stored
        // city is left unchanged.
        if (city != null) {
            this.province = province.getName();
            this.city = city.getName();
            tv_main1_title.setText(this.city);
            updateCityCode();
        } else {
            showErrorTip(this.tv_main1_title, "暂不支持该地区查询");
        }
    }

    @OnClick({R.id.tv_main1_title, R.id.back})
    public void onClick(View v) {
        // Both bound views share this handler, so the view id decides whether to open the picker
        // or close the screen.
        switch (v.getId()) {
            case R.id.tv_main1_title:
                showCityPicker();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shidu;
    }

    @Override
    protected void initView() {
        // SswdActivity uses the same preferences name and keys, so a city picked on either screen
        // is the one the other screen loads next time.
        spUtils = new SpUtils(this.activity, "weather_radar");
        province = spUtils.getValue("weather_province", province);
        cityNum = spUtils.getValue("weather_city_num", cityNum);
        city = spUtils.getValue("weather_city", city);
        tv_main1_title.setText(city);
        fetchWeather();
        // The banner is shown using both the bound container and a second container looked up by
        // id.
        showBanner(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }
}
