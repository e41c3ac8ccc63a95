package com.dalberix.simu.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberix.util.StringUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.cache.RegionData;
import com.dalberix.simu.entity.my.MeetInfoBean;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.ui.request.RequestCallback;

import java.util.ArrayList;
import java.util.Date;

/**
 * Form for publishing an event, or for editing the meeting passed as INTENT_MEET. Clicks never act
 * directly; they schedule callbacks that initData registers with DelayedMessenger under view ids.
 */
public class PublishMeetActivity extends BaseQuActivity implements View.OnClickListener{

    private EditText meetTitleEdit,addressEdit,contentEdit;
    TextView startDateText,endDateText,cityText;
    private Handler handler = new Handler();
    /**
     * Submit responses go through this wrapper to PublishMeetSubmitCallback.
     */
    private RequestCallback requestCallback = new RequestCallback<>( this,new PublishMeetSubmitCallback(this) );
    com.bigkoo.pickerview.OptionsPickerView<String> cityPicker;
    Button submitButton;
    com.bigkoo.pickerview.TimePickerView datePicker;
    int pickerIndex = 0;
    // The meeting being edited; null when publishing a new one.
    MeetInfoBean meet;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_meet;
    }

    @Override
    protected void initViews() {
        meetTitleEdit  = (EditText) findViewById(R.id.edit_meet_title);
        addressEdit = (EditText) findViewById(R.id.edit_address_detial);
        contentEdit = (EditText) findViewById(R.id.edit_meet_content);
        startDateText = (TextView) findViewById(R.id.txt_star_date_select);
        startDateText.setOnClickListener(this);
        endDateText = (TextView) findViewById(R.id.txt_end_date_select);
        endDateText.setOnClickListener(this);
        cityText = (TextView)findViewById(R.id.txt_city_select);
        cityText.setOnClickListener(this);
        submitButton = (Button)findViewById(R.id.btn_publish);
        submitButton.setOnClickListener(this);

        //时间选择器
        datePicker = new com.bigkoo.pickerview.TimePickerView(this, com.bigkoo.pickerview.TimePickerView.Type.ALL);
        datePicker.setCyclic(true);
        // The picker opens on the current date.
        datePicker.setTime(new Date());
        datePicker.setOnTimeSelectListener(new PublishMeetDateSelectListener(this));

        //城市选择器
        cityPicker = new com.bigkoo.pickerview.OptionsPickerView<String>(this);
        // cities holds one city list per entry in provinces. Both lists are handed to the option
        // listener so it can map a picked index pair back to names.
        final ArrayList<String> provinces = RegionData.getInstance().getProvinces();
        final ArrayList<ArrayList<String>> cities = RegionData.getInstance().getCities();
        cityPicker.setPicker(provinces, cities, true);
        cityPicker.setTitle("选择城市");
        cityPicker.setCyclic(false, true, false);
        cityPicker.setSelectOptions(0, 1);
        cityPicker.setOnoptionsSelectListener(new PublishMeetOptionSelectListener(this,provinces,cities) );

        meet = (MeetInfoBean) getIntent().getSerializableExtra("INTENT_MEET");
        if(meet != null){
            meetTitleEdit.setText(meet.title);
            startDateText.setText(meet.start_time);
            endDateText.setText(meet.end_time);
            city = meet.city;
            cityText.setText(city);
            addressEdit.setText(meet.address);
            contentEdit.setText(meet.content);
        }
    }

    @Override
    protected void initData() {
        // Each callback holds this activity. Every id registered here must be removed under the
        // same id in onDestroy.
        DelayedMessenger.getInstance().addCallback(R.id.txt_star_date_select, new PublishMeetStartDateCallback(this) );
        DelayedMessenger.getInstance().addCallback(R.id.txt_end_date_select, new PublishMeetEndDateCallback(this));
        DelayedMessenger.getInstance().addCallback(R.id.txt_city_select, new PublishMeetCityCallback(this));
        // This is registered under btn_submit, not btn_publish. onClick routes the publish button
        // onto this key.
        DelayedMessenger.getInstance().addCallback(R.id.btn_submit, new PublishMeetSubmitClickCallback(this) );
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_publish:
                // The publish button fires the callback registered under btn_submit.
                DelayedMessenger.getInstance().scheduleCallback(R.id.btn_submit );
                break;
            case R.id.txt_star_date_select:
                DelayedMessenger.getInstance().scheduleCallback(R.id.txt_star_date_select );
                break;
            case R.id.txt_end_date_select:
                DelayedMessenger.getInstance().scheduleCallback(R.id.txt_end_date_select );
                break;
            case R.id.txt_city_select:
                DelayedMessenger.getInstance().scheduleCallback(R.id.txt_city_select );
                break;
            default:
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These removals mirror the four ids registered in initData.
        DelayedMessenger.getInstance().removeCallback(R.id.txt_star_date_select);
        DelayedMessenger.getInstance().removeCallback(R.id.txt_end_date_select);
        DelayedMessenger.getInstance().removeCallback(R.id.txt_city_select);
        DelayedMessenger.getInstance().removeCallback(R.id.btn_submit);
    }
    private String startTime = "";
    private String endTime = "";
    private String title = "";
    private String content ="";
    String city = "";
    private String address = "";
    /**
     * Checks start time, end time, title, content, city and address in that order. The first empty
     * field gets an error dialog and nothing is sent. The submit request goes out only when all
     * six are filled; it changes the edited meeting, or publishes a new one when there is none.
     */
    final void submitMeet(){
        // The city is set by the city picker; the other fields are read from their views.
        startTime = startDateText.getText().toString();
        endTime = endDateText.getText().toString();
        title = meetTitleEdit.getText().toString();
        content = contentEdit.getText().toString();
        address = addressEdit.getText().toString();
        if(StringUtils.isEmpty(startTime)){
            showErrorDialog("请选择活动开始时间");
            return;
        } else if(StringUtils.isEmpty(endTime)){
            showErrorDialog("请选择活动结束时间");
            return;
        } else if(StringUtils.isEmpty(title)){
            showErrorDialog("请输入活动标题");
            return;
        } else if(StringUtils.isEmpty(content)){
            showErrorDialog("请输入活动内容");
            return;
        }else if(StringUtils.isEmpty(city)){
            showErrorDialog("请选择活动举办城市");
            return;
        }else if(StringUtils.isEmpty(address)){
            showErrorDialog("请输入活动举办详细地址");
            return;
        }
        SimuApi.publishMeet(this, meet == null ? 0 : meet.id, city, address, startTime, endTime, title, content, requestCallback);
    }
}
