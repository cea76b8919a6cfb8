/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, bound phone, and QQ and
 * WeChat binding. The profile loads on a background thread, and processHandlerMsg gets the results
 * on the UI thread: message 0 is the load result, 5 a bind or unbind result, and 9 a field-update
 * result. The fields bindType and pendingAction are set just before an action starts and tell the
 * later callbacks which binding or field the result belongs to. Values returned from the edit
 * screens in onActivityResult are written into userInfo and the matching view at once, with no
 * reload.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.AndroidUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.ui.HHBaseImageActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.login.ThirdLoginManager;
import com.zalvavan.juhaojiancai.base.thirdlogin.callback.ThirdLoginCallback;
import com.zalvavan.juhaojiancai.base.thirdlogin.model.OtherLoginModel;
import com.zalvavan.juhaojiancai.common.CommonUtils;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.model.user.UserPersonalModel;

import java.util.ArrayList;

/**
 * 功能描述：用户信息
 */
public class UserInfoActivity extends HHBaseImageActivity implements View.OnClickListener, ThirdLoginCallback {


    /**
     * Path of the crop output file, created in onImageSelected and read back when request code
     * 1002 returns.
     */
    private String imagePath;
    private ImageView image_avater;
    private TextView tv_info_nickname;
    private TextView mSexText;
    private TextView mLoginNameText;
    private TextView mQQBindText;
    private TextView mWXBindText;
    private TextView phone_bindText;
    private TextView ll_own_line;
    private View tv_line;
    private LinearLayout ll_info_nickname;
    private LinearLayout ll_info_sex;
    private LinearLayout ll_info_bind_status;
    private LinearLayout ll_info_qq_status;
    private LinearLayout ll_info_wx_status;

    /**
     * "1" means QQ and "2" means WeChat; onClick sets it before a login or unbind starts. The
     * default "0" makes refreshBindStatus do nothing and makes confirmUnbind fall back to the
     * WeChat message.
     */
    String bindType = "0";

    /**
     * Profile shown on screen, used by showUserInfo; later edits update this object in place
     * rather than reloading it.
     */
    UserPersonalModel userInfo;
    /**
     * Which field a message-9 result applies to: "0" is the avatar (set on crop result) and "2" is
     * sex (set when the sex dialog opens).
     */
    String pendingAction;

    /**
     * Read by the message-9 branch as the new head-image address or the new sex code, depending on
     * pendingAction.
     */
    String uploadValue = null;


    @Override
    public View initView() {
        View mainView = View.inflate(getPageContext(), R.layout.v_user_info, null);
        image_avater = getViewByID(mainView, R.id.image_avater);
        tv_info_nickname = getViewByID(mainView, R.id.tv_info_nickname);
        mSexText = getViewByID(mainView, R.id.tv_info_sex);
        mLoginNameText = getViewByID(mainView, R.id.tv_info_logName);
        mQQBindText = getViewByID(mainView, R.id.tv_info_qq_bind);
        mWXBindText = getViewByID(mainView, R.id.tv_info_wx_bind);
        phone_bindText = getViewByID(mainView, R.id.tv_info_bind_status);
        ll_info_nickname = getViewByID(mainView, R.id.ll_info_nickname);
        ll_info_sex = getViewByID(mainView, R.id.ll_info_sex);
        ll_info_bind_status = getViewByID(mainView, R.id.ll_info_bind_status);
        ll_info_qq_status = getViewByID(mainView, R.id.ll_info_qq_status);
        ll_info_wx_status = getViewByID(mainView, R.id.ll_info_wx_status);
        tv_line = getViewByID(mainView, R.id.tv_line);
        ll_own_line = getViewByID(mainView, R.id.ll_own_line);


        return mainView;
    }


    @Override
    public void initListeners() {
        ll_info_nickname.setOnClickListener(this);
        ll_info_sex.setOnClickListener(this);
        ll_info_bind_status.setOnClickListener(this);
        ll_info_qq_status.setOnClickListener(this);
        ll_info_wx_status.setOnClickListener(this);
        image_avater.setOnClickListener(this);
        // This row is only visible when initValues found an identity, so its clicks can only
        // happen in that case.
        ll_own_line.setOnClickListener(this);
    }

    @Override
    public void onPageLoad() {
        loadUserInfo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_own_line:
                Intent intent = new Intent(getPageContext(), UserWorkerInfoActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_info_nickname:
                Intent intent1 = new Intent(getPageContext(), UserEditInfoActivity.class);
                // Sends the current nickname with type "1"; the edit screen returns the new one
                // under "content" with request code 6.
                intent1.putExtra("content", userInfo.getNick_name());
                intent1.putExtra("type", "1");
                intent1.putExtra("title", getString(R.string.info_modify_nickname));
                startActivityForResult(intent1, 6);
                break;
            case R.id.image_avater:
                String[] permissioStrings = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                // The picker opens only when checkPermissions returns false; a true result leaves
                // it closed.
                if (!checkPermissions(permissioStrings, getResources().getString(R.string.storage_camera_perm))) {
                    // Asks for a single image; onImageSelected uses only the first entry of the
                    // result.
                    chooseImages(1);
                }

                break;
            case R.id.ll_info_sex:
                showSexDialog();
                break;
            case R.id.ll_info_qq_status:
                // Set before branching so that both the login callback (bindOpenId then
                // refreshBindStatus) and confirmUnbind know the target is QQ.
                bindType = "1";
                // An empty QQ open id means it is not bound, so a click starts a QQ login;
                // otherwise it asks to unbind.
                if (TextUtils.isEmpty(userInfo.getQqopen_id()))
                    ThirdLoginManager.getInstance().login(this, ThirdLoginManager.LoginType.QQ, this);
                else
                    confirmUnbind();
                break;
            case R.id.ll_info_wx_status:
                bindType = "2";
                if (TextUtils.isEmpty(userInfo.getWxopen_id()))
                    ThirdLoginManager.getInstance().login(this, ThirdLoginManager.LoginType.WX_CHAT, this);
                else
                    confirmUnbind();
                break;
            case R.id.ll_info_bind_status:
                Intent phoneIntent = new Intent(getPageContext(), UserEditBundPhoneActivity.class);
                // Request code 10 is matched in onActivityResult, where the returned "phone" extra
                // becomes the login name.
                startActivityForResult(phoneIntent, 10);
                break;
        }
    }

    private void confirmUnbind() {
        String msg;
        // Any bindType other than "1" shows the WeChat unbind text.
        if (bindType.equals("1")) {
            msg = getString(R.string.dialog_unbind_qq);
        } else {
            msg = getString(R.string.dialog_unbind_wx);
        }
        DialogHelper.showConfirmDialog(getPageContext(), msg, new ClearAddressDialogListener(this), new DismissInfoDialogListener(this), true);
    }

    private void loadUserInfo() {
        new Thread(new LoadPersonalInfoRunnable(UserInfoActivity.this)).start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the third-party login manager first, so QQ and WeChat login
        // results reach their callbacks whatever the resultCode is.
        ThirdLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave userInfo and the views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    userInfo.setLogin_name(data.getStringExtra("phone"));
                    phone_bindText.setText(R.string.phone_bind);
                    mLoginNameText.setText(userInfo.getLogin_name());
                    break;
                case 6:
                    userInfo.setNick_name(data.getStringExtra("content"));
                    tv_info_nickname.setText(userInfo.getNick_name());
                    break;
                case 1002:
                    // Marks the coming message-9 result as the avatar update before the upload
                    // thread starts.
                    pendingAction = "0";
                    // The cropped image is read from the path made in onImageSelected, not from
                    // the intent data.
                    String imgPath = imagePath;
                    LogUtils.log("zxk", "onActivityResultimgpath==" + imgPath);
                    uploadHeadImage(imgPath);
                    break;
            }

        }
    }

    private void showUserInfo() {
        tv_info_nickname.setText(userInfo.getNick_name());
        ImageLoader.getInstance().loadImage(getPageContext(), R.drawable.default_img_loading, userInfo.getHead_img(), image_avater);
        //存储登录手机号
        UserSession.putString(getPageContext(), "login_name", userInfo.getLogin_name());
        if (TextUtils.isEmpty(UserSession.getLoginName(getPageContext()))) {
            phone_bindText.setText(R.string.phone_no_bind);
        } else {
            phone_bindText.setText(R.string.phone_bind);
        }

        // Sex codes: "0" is male, "1" is female; null or any other value shows the secrecy text.
        if ("0".equals(userInfo.getSex())) {
            mSexText.setText(R.string.info_male);
        } else if ("1".equals(userInfo.getSex())) {
            mSexText.setText(R.string.info_female);
        } else {
            mSexText.setText(R.string.info_secrecy);
        }
        mLoginNameText.setText(userInfo.getLogin_name());

        // A non-empty open id counts as bound; null and "" both count as unbound.
        if (!TextUtils.isEmpty(userInfo.getQqopen_id())) {
            mQQBindText.setText(R.string.setting_bind);
        } else {
            mQQBindText.setText(R.string.setting_no_bind);
        }

        if (!TextUtils.isEmpty(userInfo.getWxopen_id())) {
            mWXBindText.setText(R.string.setting_bind);
        } else {
            mWXBindText.setText(R.string.setting_no_bind);
        }

    }


    /**
     * 方法描述：修改绑定状态
     */
    private void refreshBindStatus() {
        // Flips the binding chosen by bindType according to its current state. For example, with
        // bindType "1" and an empty QQ id, the label becomes bound and the id becomes non-empty,
        // so the next QQ click goes to confirmUnbind rather than a new login.
        if (bindType.equals("1")) {
            if (TextUtils.isEmpty(userInfo.getQqopen_id())) {
                mQQBindText.setText(R.string.setting_bind);
                // Only whether the value is empty matters to onClick and showUserInfo; this does
                // not store the open id returned by the login.
                userInfo.setQqopen_id("4454545444644654");
            } else {
                mQQBindText.setText(R.string.setting_no_bind);
                userInfo.setQqopen_id("");
            }
        }
        // A plain if rather than else-if, but bindType holds only one value, so at most one branch
        // runs.
        if (bindType.equals("2")) {
            if (TextUtils.isEmpty(userInfo.getWxopen_id())) {
                mWXBindText.setText(R.string.setting_bind);
                userInfo.setWxopen_id("4454545444644654");
            } else {
                mWXBindText.setText(R.string.setting_no_bind);
                userInfo.setWxopen_id("");
            }
        }
    }


    private void showSexDialog() {
        // Set before the dialog opens, so a later message 9 applies uploadValue as a sex code.
        pendingAction = "2";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_choice_information_sex, null);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog sexDialog = builder.create();
        sexDialog.show();

        RadioGroup sexGroup = getViewByID(view, R.id.rg_information_choice_sex);
        RadioButton male = getViewByID(view, R.id.rb_man_choice);
        RadioButton femail = getViewByID(view, R.id.rb_woman_choice);
        RadioButton secrecy = getViewByID(view, R.id.rb_secrecy_choice);
        // Only "0" and "1" preselect a button; "2" or any other code leaves the group unchecked.
        // getSex() may be null here, which also leaves the group unchecked.
        if ("0".equals(userInfo.getSex())) {
            sexGroup.check(male.getId());
        } else if ("1".equals(userInfo.getSex())) {
            sexGroup.check(femail.getId());
        }
        // The listener is attached after the preselection, so the check() calls above do not
        // trigger it.
        sexGroup.setOnCheckedChangeListener(new GenderCheckedListener(this, sexDialog));

    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Every message closes the wait dialog that bindOpenId or uploadHeadImage opened,
        // whichever branch follows.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                // arg1 holds the load outcome: 100 shows the profile, 101 switches to the no-data
                // state, and any other value, for example -1, switches to the failed state.
                if (100 == msg.arg1) {
                    changeLoadState(HHLoadState.SUCCESS);
                    showUserInfo();
                } else if (101 == msg.arg1) {
                    changeLoadState(HHLoadState.NODATA);
                } else {
                    changeLoadState(HHLoadState.FAILED);
                }
                break;
            case 5:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                // The toast shows the returned message, and then the binding chosen by bindType is
                // toggled locally.
                refreshBindStatus();
                break;
            case 9:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                // pendingAction decides how uploadValue is read: "0" updates the avatar image, "2"
                // updates sex. Any other value only shows the toast.
                switch (pendingAction) {
                    case "0":
                        userInfo.setHead_img(uploadValue);
                        ImageLoader.getInstance().loadImage(getPageContext(), R.drawable.default_img_square, uploadValue, image_avater);
                        break;
                    case "2":
                        userInfo.setSex(uploadValue);
                        // Unlike showUserInfo, only "2" shows the secrecy text here; any other
                        // code leaves the label as it was.
                        switch (uploadValue) {
                            case "0":
                                mSexText.setText(R.string.info_male);
                                break;
                            case "1":
                                mSexText.setText(R.string.info_female);
                                break;
                            case "2":
                                mSexText.setText(R.string.info_secrecy);
                                break;
                            default:
                                break;
                        }
                        break;
                }
                break;
        }

    }

    private Uri getImageUri(String path) {
        ContentResolver cr = getContentResolver();
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + "=? ";
        String[] selectionArgs = {path};

        // 查询条件为字符，该代码达到目的是：得到一个path为filePath的文件，并且把这个文件的_id值查询出来
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        }
        // 如果图片不在手机的共享图片数据库，就先把它插入。
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.DATA, path);
        // ContentResolver.insert may return null, and that null is then passed on to the crop
        // call.
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return uri;
    }

    void bindOpenId(final String open_id) {
        // The wait dialog stays open until processHandlerMsg closes it.
        TipManager.getInstance().showDialog(getPageContext(), R.string.wait);
        new Thread(new SaveFieldValueRunnable(UserInfoActivity.this, open_id)).start();
    }

    //上传头像
    void uploadHeadImage(final String imgPath) {
        TipManager.getInstance().showDialog(getPageContext(), R.string.wait);
        new Thread(new SubmitEditValueRunnable(UserInfoActivity.this, imgPath)).start();

    }

    @Override
    protected void onImageSelected(ArrayList<String> imgList) {
        // A new file path is made for each selection, so earlier crops are not overwritten.
        imagePath = CommonUtils.newImageFilePath();
        // Converts the picked file path into a MediaStore content URI before cropping.
        AndroidUtils.cropImage(this, getImageUri(imgList.get(0)), imagePath, 1, 1, 300);
    }


    @Override
    public boolean initOnCreate() {
        DefaultTopView titleBar = (DefaultTopView) getTopManager().getTopView();
        titleBar.getTitleTextView().setText(R.string.menu_my_info);
        titleBar.getTitleTextView().setTextColor(getResources().getColor(R.color.white));
        titleBar.setTitleBarBackground(R.drawable.icon_back);
        titleBar.getBackTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list, 0, 0, 0);
        return false;
    }

    @Override
    public void initValues() {
        // The worker-info row and its divider appear only when the session reports an identity.
        if (UserSession.isIdentity(getPageContext())) {
            tv_line.setVisibility(View.VISIBLE);
            ll_own_line.setVisibility(View.VISIBLE);
        } else {
            tv_line.setVisibility(View.GONE);
            ll_own_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(OtherLoginModel otherLoginModel) {
        TipManager.getInstance().dismissDialog();
        // bindType was set by the click that started this login, so the later result toggles the
        // correct binding.
        bindOpenId(otherLoginModel.getOpenId());

    }

    @Override
    public void onError(String message) {
        TipManager.getInstance().dismissDialog();
        TipManager.getInstance().showToast(getPageContext(), message);
    }

    @Override
    public void onCancel() {
        TipManager.getInstance().dismissDialog();
        // Cancelling a login leaves bindType as it was; the next QQ or WeChat click sets it again.
        TipManager.getInstance().showToast(getPageContext(), R.string.cancel_operation);
    }

}
