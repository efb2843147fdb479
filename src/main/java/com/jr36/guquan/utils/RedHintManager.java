/*
 * Decides whether red hint dots are shown by comparing time strings against the last time
 * recorded. One global latest-disclosure time lives in preferences. Per-disclosure read times for
 * the logged-in user are cached in memory and backed by DisclosureReadStatus storage. Comparisons
 * are case-insensitive string comparisons, so times must share a format in which string order
 * matches time order.
 */
package com.jr36.guquan.utils;

import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.entity.DisclosureReadStatus;

import java.util.HashMap;
import java.util.Map;

public class RedHintManager {
    private static final String LASTEST_DISCLOSURE_TIME = "lastest_order_time";
    /**
     * Cache of disclosure id to read time for the current user; clear empties it so the next
     * isShow reloads from storage.
     */
    private static final Map<String,String> disRead = new HashMap<>();

    public static void clearHomeRead(){
        PreferenceUtil.get().put(LASTEST_DISCLOSURE_TIME,"").commit();
    }
    public static boolean isShowDis(String maxTime){
        boolean isShow = false;
        // An empty maxTime resets the stored time and never shows the dot.
        if(CommonUtil.isEmpty(maxTime)){
            PreferenceUtil.get().put(LASTEST_DISCLOSURE_TIME, "").commit();
        }else{
            String local = PreferenceUtil.get().get(LASTEST_DISCLOSURE_TIME,"");
            // An empty stored time makes any non-empty maxTime greater, so the dot shows. Example:
            // 0100 versus stored 0090 compares greater, giving true.
            if(maxTime.trim().compareToIgnoreCase(local.trim()) > 0 ){
                isShow = true;
            }
        }
        return isShow;
    }

    public static void saveDisLastTime(String time){
        PreferenceUtil.get().put(LASTEST_DISCLOSURE_TIME,time).commit();
    }

    public static boolean isShow(String disId,String time){
        if(!UserSessionManager.getInstance().isLogin()||CommonUtil.isOneEmpty(disId,time)){
            return false;
        }
        boolean isShow = true;
        String disTime = disRead.get(disId);
        // An empty cached value counts as a miss, so storage is queried again.
        if(!CommonUtil.isEmpty(disTime)){
            isShow = time.compareToIgnoreCase(disTime) > 0;
        }else{
            disTime = DisclosureReadStatus.queryTime(disId, UserSessionManager.getInstance().getUserId());
            disRead.put(disId, disTime);
            // Shown only when the item's time is strictly later than the read time; equal strings
            // hide it.
            isShow = !(time.compareToIgnoreCase(disTime) <= 0);
        }
        return isShow;
    }

    public static void saveReadTime(String disId,String time){
        if(!UserSessionManager.getInstance().isLogin()||CommonUtil.isOneEmpty(disId,time)){
            return;
        }
        // Cache and storage are both updated so later isShow calls agree without a query.
        disRead.put(disId,time);
        DisclosureReadStatus disclosureReadStatus = new DisclosureReadStatus();
        disclosureReadStatus.setDisId(disId);
        disclosureReadStatus.setUserId(UserSessionManager.getInstance().getUserId());
        disclosureReadStatus.setLastTime(time);
        DisclosureReadStatus.save(disclosureReadStatus);
    }

    public static void clear(){
        disRead.clear();
    }
}
