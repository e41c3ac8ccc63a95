/*
 * Installs itself as the process-wide default uncaught exception handler. When a thread dies with
 * an uncaught exception, it gathers package info, Build fields and the stack trace into a shared
 * string map, optionally posts them to the error report endpoint, then finishes all activities and
 * exits. init must run before any crash, because uncaughtException reads the context stored there.
 * The map is filled first by collectDeviceInfo and then by collectCrashInfo, and sendErrorReport
 * reads it afterwards. Because of that order, the app_version set by the first step is available
 * to the second and to the report.
 */
package com.dalberix.simu.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.TimeUtils;
import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.parser.StatusParser;
import com.dalberix.simu.runtime.ActivityStack;
import com.dalberix.simu.text.ApiUrls;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    
    private static CrashHandler instance;
    private Context context;
    
    /**
     * Accumulates report values keyed by request parameter names and by Build field names; entries
     * persist across calls, and later puts overwrite earlier ones.
     */
    private Map<String, String> extraInfo = new HashMap<String, String>();
    
    /**
     * Holds the handler that was the default when init ran, captured before this object replaces
     * it.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Callback for the report request; it only logs the outcome of request id 101.
     */
    ApiCallback<DataResult> reportCallback = new ErrorReportCallback(this);
    
    public static CrashHandler getInstance(){
        if (instance == null){
            instance = new CrashHandler();
        }
        
        return instance;
    }
    
    /**
     * Adds each key to params in array order, taking its value from extraInfo or an empty string
     * when absent, so the request always carries every listed key. Example: if extraInfo lacks
     * app_version, the report sends app_version with an empty value.
     */
    private void addParams(RequestParams params, String[] keys){
        int i;
        for (i = 0; i < keys.length; i++){
            if (extraInfo.containsKey(keys[i])){
                params.add(keys[i], extraInfo.get(keys[i]));
            }else{
                params.add(keys[i], "");
            }
        }
    }
    
    /**
     * Builds a request with id 101, the device id appended as a query parameter and StatusParser
     * for the response, then hands it to ApiClient with error display turned off. Any exception
     * while building or sending is only logged, so a failing report does not stop the exit
     * sequence in uncaughtException.
     */
    private void sendErrorReport(){
        try{
            RequestBuilder<DataResult> request = new RequestBuilder<DataResult>(context.getApplicationContext());
            request.setUrl(ApiUrls.errorReportUrl + "?device_id=" + DeviceUtils.getDeviceId(context));
            request.setRequestId(101);
            request.setParser(new StatusParser());
            
            RequestParams params = new RequestParams();
            addParams(params, new String[]{"app_type", "os_version", "model", "brand", "err_info", "app_version", "device_id", "app_name"});
            request.setParams(params);
            reportCallback.setShowError(false);
            ApiClient.send(request, reportCallback);
        }catch(Exception e){
            //报告失败，向本地发日志
            Log.i("ERROR", e.toString());
        }
    }

    /**
     * Records the context later used for device id lookups and package info, saves the current
     * default handler, then installs this object as the default for all threads.
     */
    public void init(Context context){
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Renders the stack trace into a string, logs a readable summary and stores the fields the
     * report needs in extraInfo. The summary reads app_version from the map, so it shows "null"
     * unless collectDeviceInfo ran first.
     */
    public void collectCrashInfo(Throwable ex){
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(new PrintWriter(pw));
        pw.close();
        String time = TimeUtils.currentHourMinute();
        //获取系统信息
        String systemInfo = "系统版本：" + Build.VERSION.RELEASE + ";\n";
        String modelInfo = "手机型号：" + Build.MODEL + ";\n";
        String brand = "生产厂商：" + Build.BRAND + ";\n";
        String error = "错误信息：" + writer.toString();
        String versionName = "version：" + extraInfo.get("app_version");
        String deviceId = "device_id：" + DeviceUtils.getDeviceId(context);

        String crashInfo = "上传时间：" + time + ";\n" + systemInfo + modelInfo + brand + error + versionName + deviceId;
        Log.i("Error", "错误信息如下：" + crashInfo);
        extraInfo.put("app_type", "1");
        extraInfo.put("os_version", Build.VERSION.RELEASE);
        extraInfo.put("model", Build.MODEL);
        extraInfo.put("brand", Build.BRAND);
        extraInfo.put("err_info", writer.toString());
        extraInfo.put("device_id", DeviceUtils.getDeviceId(context));
        // app_type and app_name are fixed values, the same ones CrashReporter sends.
        extraInfo.put("app_name", "smq");
    }

    /**
     * Stores the package versionName and the application's reported version name, then uses
     * reflection to copy every declared field of Build into extraInfo under its own name.
     */
    public void collectDeviceInfo(Context ctx){
        try{
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null){
                String versionName = pi.versionName == null? "null" : pi.versionName;
                String appVersion = SimuApplication.getInstance().getVersionName();
                extraInfo.put("versionName", versionName);
                extraInfo.put("app_version", appVersion);
            }
        }catch (PackageManager.NameNotFoundException e){
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }

        // Each field is read with get(null), as for a static field. A field whose read or toString
        // fails, including a null value, is logged and skipped without stopping the loop.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field f : fields){
            try{
                f.setAccessible(true);
                extraInfo.put(f.getName(), f.get(null).toString());
                Log.d("CrashHandler", f.getName() + " : " + f.get(null));
            }catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info", e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex){
        // Device info is collected before crash info so that app_version is already in extraInfo
        // when collectCrashInfo formats its summary.
        collectDeviceInfo(context);
        collectCrashInfo(ex);

        // Reporting is gated by a configuration flag; any value other than 1 skips the network
        // call.
        if (AppConfig.crashReport == 1){
            sendErrorReport();
        }
        
        try{
            // An interrupt during the pause only prints its trace; the exit sequence continues
            // either way.
            Thread.sleep(500); //延迟500ms退出
        }catch(InterruptedException e){
            e.printStackTrace();
        }
        
        // All activities in the stack are finished before System.exit ends the process with status
        // 0.
        ActivityStack.getInstance().finishAll();
        System.exit(0);
        defaultHandler.uncaughtException(thread, ex);
    }
}
