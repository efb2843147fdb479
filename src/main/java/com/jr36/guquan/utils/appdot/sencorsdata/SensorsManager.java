/*
 * Wraps the Sensors Analytics SDK in a lazily created singleton. init must run first: it creates
 * the SDK instance, turns on automatic app start and end events, and registers baseJson as
 * properties attached to events. initId, login and logout then set which user ID events are tied
 * to. track converts a string map into JSON properties for one event. Before init, track and
 * initId return without doing anything.
 */
package com.jr36.guquan.utils.appdot.sencorsdata;

import android.content.Context;

import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.net.util.BuildConfigUtil;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.IDUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 神策数据管理。 */
public class SensorsManager {
    // 配置您项目的URL
    private static final String SA_SERVER_URL = BuildConfigUtil.getSensorServerUrl();
    /**
     * Both URLs are read once, when the class loads.
     */
    private static final String SA_CONFIGURE_URL = BuildConfigUtil.getSensorConfigUrl();
    private SensorsDataAPI sensorsDataAPI;

    private static SensorsManager instance = null;

    /**
     * Double-checked creation, so concurrent first callers share one instance.
     */
    public static SensorsManager getInstance(){
        if (instance==null){
            synchronized (SensorsManager.class){
                if (instance==null){
                    instance=new SensorsManager();
                }
            }
        }
        return instance;
    }


    private SensorsManager(){

    }
    /**
     * Returns the singleton, so a caller can chain getInstance().init(context) and keep using the
     * result.
     */
    public SensorsManager init(Context context){
        sensorsDataAPI = SensorsDataAPI.sharedInstance(
                context,                    // 传入 Context
                SA_SERVER_URL,              // 数据接收的 URL
                SA_CONFIGURE_URL,           // 配置文件的地址
                SensorsDataAPI.DebugMode.DEBUG_OFF);      // 设置是否开启调试模式
        final List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        sensorsDataAPI.enableAutoTrack(eventTypeList);

        //将公共事件注册进SDK。
        sensorsDataAPI.registerSuperProperties(baseJson());

        return instance;
    }

    public void initId(){
        if(isNoInit())
            return;
        // A logged-in user is identified by their account ID, anyone else by the hashed device ID
        // from IDUtil.
        sensorsDataAPI.identify(
                UserSessionManager.getInstance().isLogin() ?
                        UserSessionManager.getInstance().getUserInfoLogin().getKr_plus_id() :IDUtil.getID(UIUtil.getContext()));
    }

    /**
     * Has no init check, so init must have run and the session must hold a logged-in user.
     */
    public void login(){
        sensorsDataAPI.login(UserSessionManager.getInstance().getUserInfoLogin().getKr_plus_id());
    }

    public void logout(){
        try{
            sensorsDataAPI.logout();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private boolean isNoInit(){
        return sensorsDataAPI==null;
    }

    public void track(String eventName, Map<String,String> info){
        if(isNoInit())
            return;
        // A null map sends nothing, while an empty map still sends the event with no properties.
        if(info==null)
            return;
        try{
            JSONObject properties = new JSONObject();
            for(String key:info.keySet()){
                properties.put(key, info.get(key));
            }
            // Any exception from building or sending the event is caught below and ignored, so a
            // failed event is dropped without notice.
            sensorsDataAPI.track(eventName, properties);
        }catch (Exception e){

        }
    }


    public JSONObject baseJson(){
        JSONObject json=new JSONObject();
        try {
            // The puts are chained, so a JSONException partway stops the chain and leaves only the
            // keys added before it.
            json.put(SensorsEvent.is_investor,UserSessionManager.getInstance().isInverFllower())
                    .put(SensorsEvent.app_name, "guquan")
                    .put(SensorsEvent.app_version, Tool.getAPPVersion(GqApplication.getBaseApplication()))
                    .put(SensorsEvent.app_channel, Tool.getAppMetaData(GqApplication.getBaseApplication(), SensorsEvent.umeng_channel))
                    .put(SensorsEvent.is_login,UserSessionManager.getInstance().isLogin());
        }catch(JSONException e){
            e.printStackTrace();
        }

        return json;
    }

}
