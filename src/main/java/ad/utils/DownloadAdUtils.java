/*
 * Downloads APK files through the system DownloadManager and opens the package installer for them,
 * either at once when the file is already on disk or after a download-complete broadcast. The
 * downloadApp overloads fill in a default name and directory, check for an existing file, and
 * otherwise call download. download enqueues the request and, when autoInstall is set, registers a
 * receiver bound to the returned id. The singleton holds one Context plus the most recently used
 * DownloadManager, which the receiver reads back to query status.
 */
package ad.utils;

import ad.AdEnvironment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.File;

public class DownloadAdUtils {
    /**
     * Context taken from AdEnvironment when the singleton is built; used for system services,
     * storage paths, starting activities and registering receivers.
     */
    private Context mContext;
    private static DownloadAdUtils mInstance = null;
    /**
     * Reassigned on every download call; each receiver queries through whatever instance is stored
     * here when its broadcast arrives.
     */
    private DownloadManager downloadManager;
    public static final String SAVE_DIR = "ad/files";

    public boolean downloadApp(String apkUrl, String apkName){
        return downloadApp(apkUrl,apkName,null);
    }

    public boolean downloadApp(String apkUrl,String apkName,String apkSaveDir){
        return downloadApp(apkUrl,apkName,apkSaveDir,true);
    }

    /**
     * Returns false when an existing file was handed to the installer and true when a new download
     * was enqueued. An empty name is guessed from the URL with the APK MIME type, and an empty
     * directory becomes the package name plus SAVE_DIR, e.g. "com.example/ad/files".
     */
    public boolean downloadApp(String apkUrl,String apkName,String apkSaveDir,boolean autoInstall){
        if (TextUtils.isEmpty(apkName)) {
            apkName = URLUtil.guessFileName(apkUrl, null, "application/vnd.android.package-archive");
        }
        if (TextUtils.isEmpty(apkSaveDir)){
            apkSaveDir = mContext.getPackageName() + "/"+ SAVE_DIR;
        }
        // The existing-file branch opens the installer whatever autoInstall says.
        boolean fileExists = apkExists(apkUrl,apkName,apkSaveDir);
        if(fileExists){
            installApk(apkName,apkSaveDir);
            return false;
        }
        //apk 下载保存目录
        File saveDir = getCacheDir(apkSaveDir);
        if(!saveDir.exists()){
            saveDir.mkdir();
        }
        //文件完整下载路径
        String fullPath = saveDir.getPath()+"/"+apkName;
        // For example, a save directory "/data/x" and name "game.apk" give the destination
        // "/data/x/game.apk".
        download(apkUrl,fullPath,autoInstall);
        return true;
    }

    /**
     * 下载apk
     * 获取下载管理器 DownloadManager
     * 接收下载service 使用广播
     */
    public void download(String url,String savePath){
      download(url,savePath,false);
    }
    /**
     * The notification title comes from getAppName, and the destination is a file URI built from
     * the full savePath.
     */
    public void download(String url,String savePath,boolean autoInstall){
        //构建下载任务请求，封装信息
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false); //禁止在漫游网络下载
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE); //设置通知显示类型
        request.setTitle(getAppName(url));//通知栏标题
        request.setVisibleInDownloadsUi(true); //下载完成后,在系统下载列表中显示该任务
        File apkFile = new File(savePath);
        request.setDestinationUri(Uri.fromFile(apkFile)); //保存路径，文件完整路径
        //获取系统下载服务对应的 下载管理器
        downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is the only link between this request and the receiver below.
        long id = downloadManager.enqueue(request);//开始下载，获得系统下载任务id

        // Without autoInstall no receiver is registered, so no toast or install follows the
        // download.
        if(autoInstall) {
            //注册广播接收者，监听下载状态
            mContext.registerReceiver(new DownloadBroadcastReceiver(id), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

    }
    /**
     * Double-checked locking creates the instance once; the context must already be available from
     * AdEnvironment on the first call.
     */
    public static DownloadAdUtils getInstance(){
        if(mInstance == null){
            synchronized (DownloadAdUtils.class){
                if (mInstance == null){
                    mInstance = new DownloadAdUtils(AdEnvironment.getInstance().getContext());
                }
            }
        }
        return mInstance;
    }
    private DownloadAdUtils( Context context){
        this.mContext = context;
    }

    /**
     * Swaps the text after the last dot for ".apk", e.g. "a.b.zip" becomes "a.b.apk"; a name with
     * no dot is returned unchanged.
     */
    private String getAppName(String url){
        String apkName = URLUtil.guessFileName(url, null, "application/vnd.android.package-archive");
        if (apkName != null && apkName.length() > 0) {
            int dot = apkName.lastIndexOf('.');
            if (dot > -1 && dot < apkName.length()) {
                apkName = apkName.substring(0, dot) +".apk";
            }
        }
        return apkName;
    }
    /**
     * With mounted external storage the app-specific external files subdirectory is used;
     * otherwise the path is under internal files storage and created with mkdirs.
     */
    public File getCacheDir(String saveDir) {
        File f;
        String externalStorageState = Environment.getExternalStorageState();
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            f = initSdcardDir(saveDir);
        }else {
            String uniqueName = mContext.getFilesDir() + "/" + saveDir + "/";
            ensureDirExists(uniqueName);
            f = new File(uniqueName);
        }
        return f;
    }
    private File initSdcardDir(String saveDir){
        //应用专属外部存储目录下的 saveDir 子目录
        return mContext.getExternalFilesDir(saveDir);
    }
    /**
     * True when the path exists as a directory or was just created; false when it is a plain file
     * or creation fails.
     */
    private boolean ensureDirExists(String dirPath) {
        boolean ret = true;
        File tf = new File(dirPath);
        if (!tf.exists()) {
            ret = tf.mkdirs();
        } else {
            ret = tf.isDirectory();
        }
        return ret;
    }

    private boolean apkExists(String apkUrl,String apkName,String saveDir) {
        if(TextUtils.isEmpty(apkName)){
            apkName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        }
        boolean flag = false;
        File cacheDir = getCacheDir(saveDir);
        String pathName = cacheDir.getPath()+"/"+apkName;
        File file = new File(pathName);
        // Only presence is checked, so a partial file of that name counts as existing.
        if (file.exists()) {
            flag = true;
        }
        return flag;
    }

    private void installApk(String apkName,String saveDir){
        File fUpdateFile = getCacheDir(saveDir);
        String filePath = fUpdateFile.getPath()+"/"+apkName;
        File apkfile = new File(filePath);

        Intent intent = new Intent();
        // NEW_TASK is needed because the stored context is not guaranteed to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri apkuri =  Uri.fromFile(apkfile);
        intent.setDataAndType(apkuri,"application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }


    //安装apk
    private void installAPK(String apkPath,Context context) {
        //通过Intent安装APK文件
        File file = new File(apkPath);
        if(!file.exists()){
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    //下载广播接收者
    class DownloadBroadcastReceiver extends BroadcastReceiver{

        /**
         * Download id from enqueue, used to filter the query to this request's row.
         */
        private final long id;

        public DownloadBroadcastReceiver(long id){
            this.id = id;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //可以从系统中获取下载状态，下载路径等信息
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            Cursor cursor = downloadManager.query(query);
            // If no row matches, nothing is shown and the receiver stays registered.
            if (cursor.moveToFirst()){ //拿到数据

                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status){
                    // Pending, running and paused states leave the receiver registered for later
                    // broadcasts.
                    case DownloadManager.STATUS_PENDING://= 1<<0	准备要下载的意思，从DownloadManager提交到系统下载服务是有段过程的
                        Toast.makeText(mContext,"下载开始了",Toast.LENGTH_SHORT).show();
                        break;
                    case DownloadManager.STATUS_RUNNING://= 1<<1
                    case DownloadManager.STATUS_PAUSED://= 1<<2
                        break;


                    // Success installs from the local file path, shows a toast, then unregisters
                    // this receiver.
                    case DownloadManager.STATUS_SUCCESSFUL://= 1<<3
                        //下载完成
                        //安装apk
                        String fileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        installAPK(fileName,context);
                        Toast.makeText(mContext,"下载完成",Toast.LENGTH_SHORT).show();
                        mContext.unregisterReceiver(this);//解除广播接收者
                        String downloadFileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                        break;
                    // Failure only notifies and unregisters; no retry is attempted.
                    case DownloadManager.STATUS_FAILED://= 1<<4
                        //下载失败
                        Toast.makeText(mContext,"下载失败",Toast.LENGTH_SHORT).show();
                        mContext.unregisterReceiver(this);//解除广播接受者
                        break;
                }
            }
            // Reached on every path, so the cursor is closed whether or not a row was found.
            cursor.close();
        }
    }
}
