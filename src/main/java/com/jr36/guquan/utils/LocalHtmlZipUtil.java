/*
 * Keeps a local copy of the forum web pages and builds URLs into them. checkVersion compares a
 * server-supplied version with the one saved in preferences. When the server version is newer,
 * startDownZip downloads the zip; otherwise the zip bundled in the app assets is extracted if
 * index.html is missing. Both paths end in writeResponseBodyToDisk, which wipes the unzip folder,
 * extracts each entry and saves newVersion only after a complete extraction. getUrl points at the
 * extracted index.html when it exists, or else at the remote forum URL, and appends a hash route
 * chosen by H5Type.
 */
package com.jr36.guquan.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import com.jr36.guquan.entity.H5ZipEntity;
import com.jr36.guquan.entity.SettingConForumVer;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.util.BuildConfigUtil;
import com.jr36.guquan.utils.appdot.DotUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

public class LocalHtmlZipUtil {
    /**
     * Prefix used both to build local URLs in getUrl and to recognise them in isLocalH5.
     */
    private static final String STORE_FILE = "file://";
    private static LocalHtmlZipUtil instance;
    private static final String PREFERENCE_SAVE_VERSION = "PREFERENCE_SAVE_VERSION_NEW";
    /**
     * Extraction target inside the app's private files directory; index.html directly under it
     * marks a usable copy.
     */
    private static final String UNZIP_PATH = UIUtil.getContext().getFilesDir()+ File.separator+"assets";
    /**
     * Server version of the pending download, written to preferences only once that download has
     * been fully extracted.
     */
    private String newVersion;
    private static final int RETRY_MAX = 5;
    /**
     * Requests since the last successful extraction. Counts 0 through 5 each pass the RETRY_MAX
     * check, so at most six requests are made.
     */
    private int retryZipCount;
    private static final  String ASSETS_PATH = "bbs/bbs.zip";

    public enum H5Type {
        topic, create, message,list
    }

    private LocalHtmlZipUtil() {

    }
    public static LocalHtmlZipUtil getInstance() {
        if (instance == null) {
            synchronized (LocalHtmlZipUtil.class) {
                if (instance == null) {
                    instance = new LocalHtmlZipUtil();
                }
            }
        }
        return instance;
    }


    public void checkVersion(SettingConForumVer version){
        // Without a usable server version there is nothing to download, so the bundled zip is
        // used, and only when no extracted copy exists.
        if(version == null || CommonUtil.isOneEmpty(version.file,version.version)){
            if(isLocalUnExist()){
                // Up to three attempts; an IOException from opening the asset counts as a failed
                // attempt.
                for(int i = 0;i<3;i++){
                    try {
                        if(writeResponseBodyToDisk(UIUtil.getContext().getAssets().open(ASSETS_PATH))){
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }
        // Falls back to 1.42.6 when nothing was saved, so the server must report something newer
        // than that before any download.
        String localVerString = PreferenceUtil.get().get(PREFERENCE_SAVE_VERSION, "1.42.6").trim();
        if(GqUtil.compareVersion(version.version, localVerString) > 0){
                // Set before the download starts so writeResponseBodyToDisk can persist it on
                // success.
                newVersion = version.version;
                startDownZip(version.file);
        }else if(isLocalUnExist()){
            for(int i = 0;i<3;i++){
                try {
                    if(writeResponseBodyToDisk(UIUtil.getContext().getAssets().open(ASSETS_PATH))){
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asynchronous download; an HTTP error, a network failure and a failed extraction all call
     * this method again with the same URL until the counter runs out.
     */
    private void startDownZip(final String url){
        if(retryZipCount > RETRY_MAX){
            return;
        }
        retryZipCount = retryZipCount + 1;
        Call<ResponseBody> call = ApiClient.getSettingAPI().bbsZipDown(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    boolean result = writeResponseBodyToDisk(response.body().byteStream());
                    if(!result){
                        startDownZip(url);
                    }
                }else{
                    startDownZip(url);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                startDownZip(url);
            }
        });
    }

    /**
     * synchronized so the asset path and a download callback never extract into the folder at the
     * same time. Returns true only when every entry was written; any exception is caught below and
     * yields false.
     */
    private synchronized boolean writeResponseBodyToDisk(InputStream inputStream) {
        ZipInputStream zipInputStream = null;
        boolean succeed = false;
        try {
            File unzipDir = new File(UNZIP_PATH);
            // Removes the previous copy so files dropped from the new package don't linger.
            deleteDir(unzipDir);
            zipInputStream = new ZipInputStream(inputStream);
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {

                // skip entries whose names would leave the unzip directory
                if (entry.getName().contains("..")) {
                    continue;
                }

                if (entry.isDirectory()) {
                    File file = new File(UNZIP_PATH + File.separator + entry.getName());
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    continue;
                }

                FileOutputStream fileOutputStream = null;
                try {
                    File file = new File(UNZIP_PATH + File.separator + entry.getName());
                    if (!file.exists()) {
                        File parent = file.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        file.createNewFile();
                    }
                    fileOutputStream = new FileOutputStream(file);

                    int len;
                    byte[] buffer = new byte[4096];
                    while ((len = zipInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                } catch (IOException e) {
                    Log.d("isDownloadNewZip", e.getLocalizedMessage());
                    // Rethrown so the outer catch abandons the whole extraction rather than
                    // skipping one entry.
                    throw e;
                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            }
            zipInputStream.close();
            // All entries were written, so the retry budget is reset and the version recorded.
            retryZipCount = 0;
            PreferenceUtil.get().put(PREFERENCE_SAVE_VERSION, newVersion).commit();
            succeed = true;
        } catch (Exception e) {
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return succeed;
    }

    /**
     * Deletes children before their parent, since a non-empty directory cannot be deleted; a
     * missing path is left alone.
     */
    public static void deleteDir(File path) {
        if (path.isFile()) {
            path.delete();
            return;
        }
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            if ((files == null) || (files.length == 0)) {
                path.delete();
                return;
            }

            for (int i = 0; i < files.length; i++) {
                deleteDir(files[i]);
            }
            path.delete();
        }
    }

    private boolean isLocalUnExist(){
        File file = new File(UNZIP_PATH);
        return !file.exists() || !(new File(UNZIP_PATH + File.separator + "index.html")).exists();
    }

    private boolean isLoadFromNet(H5ZipEntity zip){
        return zip != null && !CommonUtil.isEmpty(zip.file);
    }

    public static boolean isLocalH5(String url){
        return !CommonUtil.isEmpty(url) && url.contains(STORE_FILE);
    }

    public static String getUrl(H5Type type, String param) {
        boolean isLocalExist = new File(UNZIP_PATH + File.separator + "index.html").exists();
        String baseUrl = isLocalExist ? STORE_FILE + UNZIP_PATH + File.separator + "index.html" : BuildConfigUtil.getBbsH5Url();
        String target = "";
        switch (type) {
            case topic:
                target = "#/topic/" + param;
                DotUtils.trackPageView("bbs_detail");
                break;
            case create:
                target = "#/create/" + param;
                break;
            case message:
                target = "#/message/" + param;
                break;
            case list:
                target = "#/section/"+param;
                break;
        }
        return baseUrl + target;
    }
}
