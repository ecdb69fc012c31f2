/*
 * Settings screen for a signed-in user that shows the avatar, nickname, cache size and QQ, WeChat
 * and phone binding states, and hands most rows to SettingPresenter. Each onResume shows a
 * progress dialog and asks the presenter for user info; respUserInfoSuccess or error closes the
 * dialog, and the first also writes bind flags into static ConstUtils fields that the QQ row and
 * qqBindingSuccess read back later. Changing the avatar goes through a picker popup, an optional
 * camera permission prompt with an explanation overlay, the camera or document picker, a system
 * crop on Android 6.0 and up, and then a background OkHttp upload whose outcome returns to the
 * main thread through handler. QQ binding runs through the QQ SDK login, whose results
 * onActivityResult also routes to qqBindingListener.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.set;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.OnDialogClickListener;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.Tools;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.RespUserBean;
import com.example.nkotl.elderlyservicetyzfchina.common.util.CacheUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.setting.bean.UserModifyRespBean;
import com.example.nkotl.elderlyservicetyzfchina.utils.CheckUtils;
import com.example.nkotl.elderlyservicetyzfchina.utils.ImageUtils;
import com.example.nkotl.elderlyservicetyzfchina.utils.PoponDismissListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/**
 * Registered with ARouter under "/setting/set"; the SettingIVew methods below receive the
 * presenter's results, and View.OnClickListener serves only the two photo-source rows of the
 * popup.
 */
@Route(path = "/setting/set")
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingIVew, View.OnClickListener {

    private ImageView ivBack;
    private ImageView ivUserPicTrue;
    private TextView tvSetUserName;
    private LinearLayout llUpdatePhoto;
    private LinearLayout llSetUserName;
    private LinearLayout llSetUserPwd;
    private LinearLayout llChangeServiceInfo;
    private LinearLayout llShoppingAddress;
    private LinearLayout llBindingQQ;
    private TextView tvBindingQQ;
    private LinearLayout llBindingWeChat;
    private TextView tvBindingWeChat;
    private TextView tvBindingPhone;
    private LinearLayout llClearCache;
    private TextView tvCacheSize;
    private LinearLayout llCommonEntity;
    private LinearLayout llYinSiZhengCe;
    private LinearLayout llZhuXiaoZhangHao;
    private Button btnExitLogin;

    /**
     * Codes 0, 1 and 2 tell apart the album, camera and crop results in onActivityResult; code 3
     * is a permission request code, handled in onRequestPermissionsResult instead.
     */
    private static final int CAMERA_REQUEST_CODE = 1;//拍照
    private static final int IMAGE_REQUEST_CODE = 0;   // 相册
    private static final int RESULT_REQUEST_CODE = 2;//切图
    /**
     * Where the camera writes its photo: a FileProvider content Uri on Android 6.0 and up, a file
     * Uri before; read back when the camera result arrives.
     */
    public Uri imageUriFromCamera;
    /**
     * Image used by upLoadIcon on the pre-6.0 path, set from the album result data or from the
     * camera Uri.
     */
    private Uri showUri;
    /**
     * Photo-source popup; null until showPop first runs, which is why onKeyDown checks it before
     * dismissing.
     */
    private PopupWindow popupWindow;
    private static final int TAKE_PHOTO_REQUEST_CODE = 3;
    /**
     * Full-screen explanation shown over the content while the camera permission prompt is open; a
     * new one is built for each request.
     */
    private FrameLayout overlayLayout;
    /**
     * QQ SDK handle, created only when a bind starts; qqBindingListener and onActivityResult use
     * it afterwards.
     */
    private Tencent instance;
    /**
     * Both camera paths write to this one name in the external cache directory, so each new photo
     * replaces the previous one.
     */
    public final String USER_IMAGE_NAME = "image.png";

    @Override
    protected void initView() {
        // Only looks views up; listeners are attached in initListener and values are filled in by
        // respUserInfoSuccess and showCacheSize.
        ivBack = findViewById(R.id.iv_back);
        ivUserPicTrue = findViewById(R.id.iv_user_pictrue);

        llUpdatePhoto = findViewById(R.id.ll_update_photo);
        llSetUserName = findViewById(R.id.ll_set_user_name);
        llSetUserPwd = findViewById(R.id.ll_set_user_pwd);
        llChangeServiceInfo = findViewById(R.id.ll_change_service_info);
        llShoppingAddress = findViewById(R.id.ll_shopping_address);
        llBindingQQ = findViewById(R.id.ll_binding_qq);
        tvBindingQQ = findViewById(R.id.tv_binding_qq);
        llBindingWeChat = findViewById(R.id.ll_binding_wechat);
        tvBindingWeChat = findViewById(R.id.tv_binding_wechat);

        llClearCache = findViewById(R.id.ll_clearCache);
        tvBindingPhone = findViewById(R.id.tv_binding_phone);
        tvCacheSize = findViewById(R.id.tv_cacheSize);
        tvSetUserName = findViewById(R.id.tv_set_user_name);
        llCommonEntity = findViewById(R.id.ll_common_entity);
        llYinSiZhengCe = findViewById(R.id.ll_yinsizhengce);
        llZhuXiaoZhangHao = findViewById(R.id.ll_zhuxiaozhanghao);
        btnExitLogin = findViewById(R.id.btn_exit_login);
    }

    @Override
    protected SettingPresenter getPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initData() {
        // The local cache size is shown at once, while user data waits for the request made in
        // onResume.
        showCacheSize();
        registerBoardCast();
    }

    private BroadcastReceiver receiver;

    /**
     * Finishes this screen when another part of the app broadcasts that the head image changed;
     * the receiver is unregistered in onDestroy.
     */
    private void registerBoardCast() {
        // Kept in a field so onDestroy can unregister the same instance.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Constant first, so a null action compares false instead of throwing.
                if (ConstUtils.MyChangeHeadImgSuccess.equals(action)) {
                    finish();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConstUtils.MyChangeHeadImgSuccess);
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that registerBoardCast added during initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made on the name, password or other
        // screens show up here; respUserInfoSuccess or error closes the progress dialog.
        showProDialog();
        presenter.getUserInfo();//当进入该界面，显示用户头像以及名称
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Same steps as onBackPressed: listeners of MyLoginBroadCast are told to show page 3
        // before this screen finishes.
        ivBack.setOnClickListener(view -> {
            Intent intent = new Intent(ConstUtils.MyLoginBroadCast);
            intent.putExtra(ConstUtils.CURRENT_PAGE, 3);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            finish();
        });

        llUpdatePhoto.setOnClickListener(view -> {
            showPop(view);
        });

        llClearCache.setOnClickListener(view -> {
            // The size is read again after clearing so the label shows what is left.
            CacheUtil.clearAllCache(this);
            showCacheSize();
        });

        llSetUserName.setOnClickListener(view -> {
            // Passes the name currently displayed, as last set by respUserInfoSuccess.
            presenter.toChangeName(tvSetUserName.getText().toString());
        });

        llShoppingAddress.setOnClickListener(view -> {
            presenter.toShoppingAddress(this);
        });

        llSetUserPwd.setOnClickListener(view -> {
            presenter.toChangePassWord();
        });

        llBindingQQ.setOnClickListener(view -> {
            // The flag comes from the last user info or bind result; when true, a tap offers
            // unbinding instead of starting a new bind.
            if (ConstUtils.isBindingQQSuccess_) {
                cancelBindingQQDialog();
            } else {
                //注册APP_ID
                instance = Tencent.createInstance(ConstUtils.QQAPPID, getApplicationContext());
                //通过QQ登录获取信息
                instance.login(this, "all", qqBindingListener);
            }
        });

        llChangeServiceInfo.setOnClickListener(view -> {
            presenter.toChangeServiceInfo();
        });

        llCommonEntity.setOnClickListener(view -> {
            presenter.toCommonEntity();
        });

        btnExitLogin.setOnClickListener(view -> {
            presenter.exitLogin(this);
        });
        llYinSiZhengCe.setOnClickListener(view -> {
            presenter.toYinSiZhengCe(this);
        });
        llZhuXiaoZhangHao.setOnClickListener(view -> {
            presenter.toZhuXiaoZhangHao(this);
        });

    }


    @Override
    public void onBackPressed() {
        // The system back key leaves the same way as the back arrow, with page index 3 in the
        // broadcast.
        Intent intent = new Intent(ConstUtils.MyLoginBroadCast);
        intent.putExtra(ConstUtils.CURRENT_PAGE, 3);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    private void showPop(View view) {
        // Inflated with a null parent because the PopupWindow below supplies the width and height.
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_select_photo, null);
        TextView tvCamera = rootView.findViewById(R.id.tv_photo_take);//拍照
        TextView tvAlbum = rootView.findViewById(R.id.tv_photo_album);//相册
        TextView tvCancel = rootView.findViewById(R.id.tv_photo_cancel);//取消
        // The camera and album rows go to this activity's onClick, while cancel only closes the
        // popup.
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(view1 -> {
            popupWindow.dismiss();
        });
        popupWindow = new PopupWindow(
                rootView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a touch outside the popup
        // closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.bottom_popwin_anim_style);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to alpha 0.5 while the popup is showing.
        Tools.backgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PoponDismissListener(this));
        popupWindow.update();

    }

    @Override
    public void onClick(View view) {
        // Only the popup's camera and album rows are wired to this method; any other id falls
        // through. The popup is closed after the capture or picker intent is started.
        switch (view.getId()) {
            case R.id.tv_photo_take:
                getPicFromCamera();
                popupWindow.dismiss();
                break;
            case R.id.tv_photo_album:
                getPicFromAlbm();
                popupWindow.dismiss();
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The explanation overlay is removed for every request code before the result is checked.
        removeOverlay();
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            // An empty grant array, as when the prompt is interrupted, counts as a denial and
            // leads to the settings dialog.
            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                takePicture();
            } else {
                showDialog();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*
     * 相册获取
     */
    private void getPicFromAlbm() {
        // ACTION_OPEN_DOCUMENT returns a content Uri in the result data, which onActivityResult
        // stores in showUri.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /*
     * 拍照获取
     */
    private void getPicFromCamera() {
        //控制拍照权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 the camera permission is asked at runtime; while the prompt is open
            // the overlay explains why, and takePicture then runs from onRequestPermissionsResult
            // when it is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                overlayLayout = new FrameLayout(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                overlayLayout.setLayoutParams(layoutParams);
                createOverlay();
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        TAKE_PHOTO_REQUEST_CODE);
            } else
                takePicture();
        } else {
            // Before 6.0 a plain file Uri is handed to the camera without FileProvider.
            imageUriFromCamera = createImagePathUri(this);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    private void createOverlay() {
        // The parent check keeps the view from being added twice, since adding a view that already
        // has a parent throws.
        if (overlayLayout.getParent() == null) {
            overlayLayout.setBackgroundColor(ContextCompat.getColor(this,
                    R.color.transparent_overlay_color));
            ((ViewGroup) this.findViewById(android.R.id.content)).addView(overlayLayout);

            TextView tv = new TextView(this);

            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Two centred lines are stacked by their top margins from dimension resources, with
            // equal side margins.
            p.topMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_top1);
            p.leftMargin =
                    getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            p.rightMargin =
                    getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            tv.setLayoutParams(p);
            tv.setGravity(Gravity.CENTER);
            tv.setText("乐龄之家申请获取相机权限");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(getResources().getColor(android.R.color.white));
            overlayLayout.addView(tv);

            //第二行
            TextView tv2 = new TextView(this);

            FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p2.topMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_top2);
            p2.leftMargin =
                    getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            p2.rightMargin =
                    getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            tv2.setLayoutParams(p2);
            tv2.setGravity(Gravity.CENTER);
            tv2.setText("在下方弹窗中选择允许后，你可以在乐龄之家中拍摄照片，"
                    + "使用修改头像功能");
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv2.setTextColor(getResources().getColor(android.R.color.white));
            overlayLayout.addView(tv2);

        }
    }

    /**
     * Detaches the overlay from the content root; removeView does nothing when the view is not
     * attached there.
     */
    private void removeOverlay() {
        ((ViewGroup) this.findViewById(android.R.id.content)).removeView(overlayLayout);
    }


    /**
     * 相机权限被拒绝时，引导用户去设置中开启
     */
    private void showDialog() {
        // The positive button, labelled cancel, only closes the dialog; the negative one opens
        // this app's details page in system settings, where the camera permission can be turned
        // on.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-乐龄之家-权限中开启相机权限，以正常使用拍照功能");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: Uri carrying this app's package name selects its own details page.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
        builder.show();
    }


    /*
     * 拍照保存图片
     */
    private void takePicture() {
        Log.d("MainActivity", "进入权限");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建一个file，用来存储照片
        File outputImage = createImagePathFile(this);
        // The read flag lets the camera app open the provider Uri passed in EXTRA_OUTPUT.
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The cache file is wrapped in a content Uri through the FileProvider registered under
        // this authority, because from Android 7.0 a file Uri passed in an intent is rejected.
        imageUriFromCamera = FileProvider.getUriForFile(this, ".setting.set.fileProvider",
                outputImage);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Returns the camera target file, image.png in the external cache directory of the given
     * context.
     */
    public File createImagePathFile(Context context) {
        File pathFile = new File(context.getExternalCacheDir(), USER_IMAGE_NAME);
        Uri.fromFile(pathFile);
        return pathFile;
    }

    /**
     * 创建保存图片的文件
     *
     * @param context 上下文
     * @return Uri
     */
    public Uri createImagePathUri(Context context) {
        File pathFile = new File(getExternalCacheDir(), USER_IMAGE_NAME);
        return Uri.fromFile(pathFile);
    }

    /**
     * QQ绑定回调
     */
    private IUiListener qqBindingListener = new IUiListener() {
        // A successful QQ login hands its response to the presenter, which parses it and then sets
        // up the user info from the same SDK instance.
        @Override
        public void onComplete(Object response) {
            presenter.parseResult(instance, response);
            presenter.setUserInfo(instance, mContext);
        }

        @Override
        public void onError(UiError uiError) {
            // The UiError is appended to the failure text in its string form.
            ToastUtil.show("绑定失败" + uiError);
        }

        @Override
        public void onCancel() {
            ToastUtil.show("取消绑定");
        }

    };

    //解绑QQ弹窗
    private void cancelBindingQQDialog() {
        // Uses the shared two-button dialog; the click listener tells the buttons apart by view
        // id.
        DialogUtils.showBtnDialogMsg(this,
                "确定解除绑定？",
                "取消",
                "解除绑定",
                "解除后将不能使用QQ账号在乐龄之家各平台进行登录操作。",
                true,
                new OnDialogClickListener() {
                    @Override
                    public void onDialogClick(View v, Dialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_double_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_double_confirm:
                                dialog.dismiss();
                                //解绑QQ
                                presenter.reqBindingDat("", SettingActivity.this, "");
                                break;
                            default:
                                break;

                        }
                    }
                });
    }

    /**
     * Any failure while measuring the cache is printed and leaves the label as it was.
     */
    private void showCacheSize() {
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(this);
            tvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK gets every result first, as on the login screen.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqBindingListener);
        //Tencent和tencentn登录授权回调值的处理
        switch (requestCode) {
            // The QQ SDK's own API request code; a login result under it is passed to the instance
            // to complete the bind.
            case Constants.REQUEST_API:
                if (resultCode == Constants.REQUEST_LOGIN) {
                    //处理授权登陆及回调
                    instance.handleLoginData(data, qqBindingListener);
                }
                break;
        }
        // Picker, camera and crop results are used only with RESULT_OK, so cancelling at any step
        // ends the avatar flow quietly.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    //相册
                    showUri = data.getData();
                    // From 6.0 the chosen image goes to the system crop first, whose result
                    // returns with code 2; before 6.0 it is compressed and uploaded straight from
                    // showUri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        cropPhoto(showUri);
                    } else {
                        try {
                            upLoadIcon();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // The camera returns no Uri of its own; the photo sits at the Uri passed to it in
                // EXTRA_OUTPUT.
                case CAMERA_REQUEST_CODE:
                    //相机拍照
                    showUri = imageUriFromCamera;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        cropPhoto(imageUriFromCamera);
                    } else {
                        try {
                            upLoadIcon();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    //切图
                    Bundle extras = data.getExtras();
                    // Because cropPhoto sets return-data, the cropped bitmap comes back in the
                    // extras under "data".
                    if (extras != null) {
                        Bitmap cropped = extras.getParcelable("data");
                        String base64Str = ImageUtils.bitmapToBase64(cropped);//压缩后的base64
                        // The upload blocks on the network, so it runs on a new thread; this path
                        // sends the access_token preference, while upLoadIcon sends
                        // shopping_token.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                uploadPhoto("YOUR_HOMECARE_APP_ID", PreferencesUtil.getString("access_token"), base64Str, "jpg");
                            }
                        }).start();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /*
     * 切图
     */
    private void cropPhoto(Uri uri) {
        // System crop intent; the grant flags let the crop app read and write the provider Uri it
        // is given.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        }
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX, aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX, outputY是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /*
     * 压缩图片并上传
     */
    private void upLoadIcon() throws IOException {
        // Reads showUri, compresses it and encodes it as Base64; the upload starts only when both
        // the shopping_token preference and the Base64 string are non-empty, otherwise nothing is
        // sent and no message appears.
        Bitmap bitmap = ImageUtils.getBitmapFormUri(SettingActivity.this, showUri);
        Bitmap compressed = ImageUtils.compressImage(bitmap);
        String base64Str = ImageUtils.bitmapToBase64(compressed);//压缩后的base64
        String token = PreferencesUtil.getString("shopping_token");
        if (!CheckUtils.isEmpty(token) && !CheckUtils.isEmpty(base64Str)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadPhoto("YOUR_SHOP_APP_ID", token, base64Str, "jpg");
                }
            }).start();
        }
    }

    /*
     * 上传图片
     */
    private void uploadPhoto(String appid, String access_token, String headimg, String postfix) {
        // Uses the blocking execute call, so it must run off the main thread; outcomes reach
        // handler as what 1 for success or 2 for failure.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody
                .Builder()
                .add("appid", appid)
                .add("access_token", access_token)
                .add("headimg", headimg)
                .add("postfix", postfix)
                .build();
        //3、创建请求对象
        okhttp3.Request request = new okhttp3.Request
                .Builder()
                .url(NetworkApi.serverUrl("https://auth.eldercare.example/auth/APP/customer/Photo"))
                .post(formBody)
                .build();
        //4、发送请求
        Call call = okHttpClient.newCall(request);
        try {
            // Blocks until the server answers or an IOException is thrown.
            okhttp3.Response response = call.execute();
            Message msg = new Message();
            //5、取数据
            if (response.isSuccessful()) {
                String responseBody = response.body().string();
                Log.e("这里是上传头像responseBody", responseBody);
                //解析数据
                Gson gson = new GsonBuilder().create();
                UserModifyRespBean userModifyRespBean =
                        gson.fromJson(responseBody, UserModifyRespBean.class);
                String code = userModifyRespBean.getResponse_code();
                Log.e("这里是上传头像response_code", code);

                // A response_code of "00" sends what 1 with the parsed bean in the bundle, and
                // "01" sends what 2; any other code sends nothing, so the user sees no message. An
                // HTTP error status also sends what 2.
                if ("00".equals(code)) {//成功，00
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserModifyRespBean", userModifyRespBean);
                    msg.setData(bundle);
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {//失败，01
                    if ("01".equals(code)) {
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }

                }
            } else {
                //失败
                msg.what = 2;
                handler.sendMessage(msg);
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
            String error = e.toString();
            // The text is chosen by whether the exception text contains "request failed"; for
            // example, a timeout whose message lacks that phrase shows the check-your-network
            // hint.
            String toastText = error.contains("request failed") ? "网络请求失败，请稍后重试" : "网络异常，请检查您的网络";
            // 上传在子线程中执行，提示需回到主线程显示
            runOnUiThread(() -> Toast.makeText(SettingActivity.this, toastText, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Tied to the main looper so the toasts and the Glide load run on the UI thread while
     * uploadPhoto works on its own thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1://成功
                    Toast.makeText(SettingActivity.this, "上传成功", Toast.LENGTH_SHORT).show();

                    // The bean is read back under the same bundle key that uploadPhoto used.
                    Bundle bundle = message.getData();
                    UserModifyRespBean userModifyRespBean =
                            (UserModifyRespBean) bundle.getSerializable("UserModifyRespBean");

                    setHeadImg(userModifyRespBean);
                    break;
                case 2://失败
                    Toast.makeText(SettingActivity.this, "上传头像失败，请重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //设置头像图片
    private String imageUrl = "";

    /**
     * The response's data is the image name; for data "abc" the head-image path ends in abc.jpg,
     * run through NetworkApi.serverUrl and drawn circle-cropped. The isDestroyed check matters
     * because Glide refuses to start a load for a destroyed activity.
     */
    private void setHeadImg(UserModifyRespBean userModifyRespBean) {
        // The image is already stored by the upload; a screen left meanwhile shows nothing more.
        if (!CheckUtils.isEmpty(userModifyRespBean) && !isDestroyed()) {
            Log.e("Mine获取头像", userModifyRespBean.getData());
            imageUrl = NetworkApi.serverUrl("https://www.eldercare.example/head/image/" + userModifyRespBean.getData() + ".jpg");
            Glide.with(this).load(imageUrl).apply(RequestOptions.bitmapTransform(
                    new CircleCrop())).into(ivUserPicTrue);
        }
    }

    /**
     * 返回键时销毁pop
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open popup and consumes the key; otherwise the default key
            // handling runs.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void respUserInfoSuccess(RespUserBean userData) {
        // Closes the progress dialog opened in onResume.
        dismissProgDialog();
        Log.e("拿到头像信息", userData.toString());

        //        设置头像
        if (userData.getHeadimgurl() != null && userData.getHeadimgurl().equals("default")) {
            // The value "default" selects the bundled icon, any other non-null value is an image
            // name loaded from the server, and null leaves the current picture unchanged.
            Glide.with(this).load(R.drawable.default_icon).apply(RequestOptions.bitmapTransform
                    (new CircleCrop())).into(ivUserPicTrue);
        } else if (userData.getHeadimgurl() != null && !userData.getHeadimgurl().equals(
                "default")) {
            imageUrl = NetworkApi.serverUrl("https://www.eldercare.example/head/image/" + userData.getHeadimgurl() + ".jpg");
            Glide.with(this).load(imageUrl).apply(RequestOptions.bitmapTransform(
                    new CircleCrop())).into(ivUserPicTrue);
        }

        //      设置名字
        tvSetUserName.setText(userData.getNickname());

        //绑定qq
        boolean qqBindState = userData.isQq_bind_state();
        // The flag is written to a static ConstUtils field, so it outlives this screen and decides
        // what the QQ row does on its next tap.
        if (qqBindState) {
            ConstUtils.isBindingQQSuccess_ = true;
            tvBindingQQ.setText("已绑定");
            tvBindingQQ.setTextColor(getResources().getColor(R.color.color_ff7804));
        } else {
            ConstUtils.isBindingQQSuccess_ = false;
            tvBindingQQ.setText("去绑定");
            tvBindingQQ.setTextColor(getResources().getColor(R.color.color_8f8983));
        }

        //绑定微信
        boolean weChatBinding = userData.isWechat_bind_state();
        if (weChatBinding) {
            ConstUtils.isBindingWeChatSuccess_ = true;
            tvBindingWeChat.setText("已绑定");
            tvBindingWeChat.setTextColor(getResources().getColor(R.color.color_ff7804));
        } else {
            ConstUtils.isBindingWeChatSuccess_ = false;
            tvBindingWeChat.setText("去绑定");
            tvBindingWeChat.setTextColor(getResources().getColor(R.color.color_8f8983));
        }

        //手机是否绑定
        boolean phoneBinding = userData.isTelNum_state();
        // The phone state only changes the label; no flag is stored for it.
        if (phoneBinding) {
            tvBindingPhone.setText("已绑定");
            tvBindingPhone.setTextColor(getResources().getColor(R.color.color_ff7804));
        } else {
            tvBindingPhone.setText("去绑定");
            tvBindingPhone.setTextColor(getResources().getColor(R.color.color_8f8983));
        }
    }

    @Override
    public void qqBindingSuccess() {
        // One callback serves both directions: the flag still holds the state from before the
        // request, so true means an unbind just succeeded and false means a bind did.
        dismissProgDialog();
        //QQ绑定解绑
        if (ConstUtils.isBindingQQSuccess_) {
            //解绑成功
            ConstUtils.isBindingQQSuccess_ = false;
            tvBindingQQ.setText("去绑定");
            tvBindingQQ.setTextColor(getResources().getColor(R.color.color_8f8983));
        } else {
            //绑定成功
            tvBindingQQ.setText("已绑定");
            ConstUtils.isBindingQQSuccess_ = true;
            tvBindingQQ.setTextColor(getResources().getColor(R.color.color_ff7804));
        }
    }


    @Override
    public void error(Throwable t) {
        // Closes any progress dialog and shows the throwable's message as a toast.
        dismissProgDialog();
        ToastUtil.show(t.getMessage());
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    protected int getIdContentView() {
        // Layout supplied to BaseActivity for this screen.
        return R.layout.activity_setting;
    }
}
