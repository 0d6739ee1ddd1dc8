/*
 * Shows and edits the signed-in user's profile and lets the user buy or cancel a subscription.
 * Server calls are enqueued with CustomCB on frameBox, and the matching reply objects are handled
 * by the @Subscribe methods here, which are registered from onResume until onDestroy. Loading
 * starts in getUser_2 and ends in setUserRequest, which fills userRequest and the form, while
 * getSubscribeStatus runs 1.5 seconds after creation and sets the button mode. Saving with a new
 * picture runs doSaveImage, getFileId, doSaveProfile and then getSaveProfile; without a picture it
 * starts at doSaveProfile.
 */
package com.valreto.nasim.ui.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.Target;
import com.valreto.AppConfig;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.irancell.FinishSubsListener;
import com.valreto.nasim.platform.irancell.Irancell;
import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.model.UserViewPoint;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.NetworkUtil;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.postrequest.UserRequest;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse2;
import com.valreto.nasim.platform.networking.response.FileResponse;
import com.valreto.nasim.platform.networking.response.SubscribeStatusResponse;
import com.valreto.nasim.platform.networking.response.UserPointResponse;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.ContentProvider;
import com.valreto.nasim.platform.utility.NameUtil;
import com.valreto.nasim.platform.utility.PictUtil;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.listener.UserChangeEvent;
import com.sibvas.hodhod.R;


import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements FinishSubsListener so the irancell helper can report its purchase check through
 * buyProcessFinished.
 */
public class ProfileActivity extends DrawerActivity implements FinishSubsListener {

    @BindView(R.id.profile_image)
    public ImageView profileImage;

    @BindView(R.id.list_box)
    public FrameLayout frameBox;

    @BindView(R.id.username)
    public EditText username;

    @BindView(R.id.fullname)
    public EditText fullName;

    @BindView(R.id.buy_subs)
    public Button buySubsBtn;

    /**
     * 1 means the button offers buying, and clicks then do nothing here; 2 means it offers
     * cancelling. setSubscribeStatus sets it.
     */
    public int buySubsBtnState = 1;

    /**
     * Profile values sent by doSaveProfile; filled from the server in setUserRequest and given a
     * new media id in getFileId.
     */
    UserRequest userRequest = new UserRequest();

    /**
     * Set when a cancel request is sent; getSaveProfile reads it to schedule a status recheck
     * instead of closing, then resets it.
     */
    boolean flag = false;

    private ProfileCache profileCache;

    /**
     * -1 means no new picture, 4 a gallery pick in selectedImage, 5 a camera shot saved at
     * fullPath; onSaveClicked uploads only when it is not -1.
     */
    private int imageType = -1;

    /**
     * Created only for flavors 1 and 3 in onCreate, so every use checks it for null.
     */
    private Irancell irancell;

    @Override
    protected void onDestroy() {

        // Releases the helper and leaves EventBus, so replies that arrive later are no longer
        // delivered to this activity.
        if (irancell != null)
            irancell.dispose();

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getChildClassName() {
        return this.getClass().getName();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output Uri across recreation, since onActivityResult needs it to read
        // the photo and the activity may be rebuilt while the camera app runs.
        outState.putParcelable("uriSavedImage", uriSavedImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        if (savedInstanceState != null)
            uriSavedImage = savedInstanceState.getParcelable("uriSavedImage");

        // The irancell helper exists only for these two build flavors.
        if (AppConfig.getFlavor() == 1 || AppConfig.getFlavor() == 3) {
            irancell = new Irancell(this);
        }

        profileCache = ProfileCache.getInstance(this);

        setTitleToolbar(getString(R.string.view_profile));

        // Requests the full user record; setUserRequest handles the reply.
        getUser_2();


        // getSubscribeStatus reads profileCache.getUser(), so a user must already be cached when
        // this delayed call runs.
        new Handler().postDelayed(this::getSubscribeStatus, 1500);

    }

    @OnClick(R.id.buy_subs)
    public void onBuySubsClicked(View v) {
        if (buySubsBtnState != 1) { // cancel subs
            // Marks the cancel so that getSaveProfile later schedules a status recheck instead of
            // updating the name and closing.
            flag = true;

            RetroClient.getApi().cancelUserSubscribe("com.sibvas.hodhod").enqueue(new CustomCB<>(frameBox));
        }
    }

    @Subscribe
    public void onCancel(ActivateBaseResponse r) {
        // Clears the cached user and, after 500 ms, closes this activity together with those below
        // it in its task.
        profileCache.setUser(null);

        new Handler().postDelayed(this::finishAffinity, 500);
    }


    @OnClick(R.id.save)
    public void onSaveClicked(View v) {
        // With a new picture the upload runs first, and getFileId then saves the profile;
        // otherwise the profile is saved directly.
        if (imageType != -1)
            doSaveImage();
        else
            doSaveProfile();

    }


    @OnClick({R.id.profile_image_box, R.id.profile_image, R.id.profile_image_edit})
    public void onChangeProfileImageClicked(View v) {

        openDialog();

    }


    // check subscribe status once after the given delay
    private void checkSubsStatusHandler(int time) {
        new Handler().postDelayed(this::getSubscribeStatus, time);
    }


    private void getSubscribeStatus() {
        //irancell
        if (12 == profileCache.getUser().getFlavor()) {
            // Flavor 12 asks the irancell helper, which answers through buyProcessFinished; if no
            // helper was created, nothing is checked.
            if (irancell != null)
                irancell.checkUserHasSubscribed(this);
        } else {
            // Other flavors use a cached result first: a stored true sets the shared flag and
            // updates the button with no network call; otherwise the server is asked and
            // setSubscribeStatus handles the reply.
            if (profileCache.getMciSubscribeStatus()) {
                NetworkUtil.setUserSubStatus(true);
                setSubscribeStatus(new SubscribeStatusResponse(NetworkUtil.isUserSubStatus()));
            } else {
                RetroClient.getApi().getUserSubsStatus("com.sibvas.hodhod").enqueue(new CustomCB<>(frameBox));
            }
        }
    }

    // irancell subscribe status
    @Override
    public void buyProcessFinished(boolean hasBuyProduct) {
        // Stores the result in NetworkUtil's shared status and reuses setSubscribeStatus, so both
        // check paths update the button the same way.
        NetworkUtil.setUserSubStatus(hasBuyProduct);
        setSubscribeStatus(new SubscribeStatusResponse(NetworkUtil.isUserSubStatus()));
    }

    @Subscribe
    public void setSubscribeStatus(SubscribeStatusResponse response) {
        // cancel subscribe
        if (response.isOnline() || response.isResult()) {
            // Either flag counts as subscribed: isOnline false with isResult true still switches
            // the button to cancel mode, state 2.
            buySubsBtn.setText(getString(R.string.cancel_charkhoone));
            buySubsBtnState = 2;
        } else {
            buySubsBtn.setText(getString(R.string.buy_charkhoone));
            buySubsBtnState = 1;
        }
    }

    public void setData() {
        username.setText(userRequest.getNumber());
        fullName.setText(userRequest.getFullName());

        // Loads a picture only when the media id parses to a number above zero; "0" keeps the
        // current image. The URL is the download root followed by the id.
        if (Integer.parseInt(userRequest.getMediaId()) > 0) {
            String url = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + userRequest.getMediaId();
            GlideApp.with(this)
                    .load(url)
                    .placeholder(R.drawable.ic_preloader)
                    .override(300, Target.SIZE_ORIGINAL)
                    .fitCenter()
                    .into(profileImage);
        }
    }

    private void getUser_2() {
        RetroClient.getApi().getFullUserPoints("com.sibvas.hodhod").enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void setUserRequest(UserPointResponse response) {
        // A new User is built and cached only when the reply carries a user point; a null one
        // leaves the cache and the form unchanged.
        User user = new User();

        UserViewPoint up = response.getUserPoint();
        if (up != null) {
            user.setAllCredit(up.getAllCredit());
            user.setMediaId(up.mediaId().intValue());
            user.setFullName(up.getFullName());
            user.setUsername(up.getUsername());
            user.setNumber(up.getNumber());
            user.setId(up.getId());
            user.setTicket(up.getTicket());

            profileCache.setUser(user);
        }

        if (up == null)
            return;

        userRequest.setFullName(response.getUserPoint().getFullName());
        userRequest.setId(String.valueOf(response.getUserPoint().getId()));
        // mediaId() is stored as text here and parsed back to a number in setData.
        userRequest.setMediaId(String.valueOf(response.getUserPoint().mediaId()));
        userRequest.setNumber(response.getUserPoint().getNumber());
        // An empty or null username is replaced by the number.
        userRequest.setUsername(
                response.getUserPoint().getUsername() != null && !response.getUserPoint().getUsername().equals("") ?
                        response.getUserPoint().getUsername() : response.getUserPoint().getNumber());
        userRequest.setPackageName("com.sibvas.hodhod");
        userRequest.setTicket(response.getUserPoint().getTicket());


        setData();
        // Announces the change through EventBus with an anonymous UserChangeEvent subclass.
        EventBus.getDefault().post(new UserChangeEvent() {
        });
    }

    public void openDialog() {
        AlertDialog.Builder dialogbuilder;
        final ArrayAdapter<String> cactionadapter;
        dialogbuilder = new AlertDialog.Builder(this);
        // Item 0 takes a photo and item 1 picks from the gallery, matching the two branches of
        // startImageIntent.
        cactionadapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);

        cactionadapter.add(getResources().getString(R.string.take_picture));
        cactionadapter.add(getResources().getString(R.string.choose_from_gallery));
        dialogbuilder.setAdapter(cactionadapter, (dlg, position) -> {
            // Failures, such as a temp file that cannot be created, are reported instead of
            // escaping the dialog callback.
            try {
                startImageIntent(position);
            } catch (Exception e) {
                Utility.report(e);
            }
        });
        dialogbuilder.show();
    }

    public void startImageIntent(int position) throws IOException {
        if (position == 0) {
            // On a device without a camera, choosing the photo item does nothing.
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                return;
            }
            File filesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The photo goes to a new temp file in the app's external pictures folder; its
            // FileProvider Uri is passed to the camera as the output and kept in uriSavedImage for
            // onActivityResult.
            File newfile = File.createTempFile(NameUtil.getUniqueFileName(), ".jpg", filesDir);
            Intent imgcap = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri outputImageFileUri = FileProvider.getUriForFile(getApplicationContext(), "com.sibvas.hodhod.provider", newfile);
            imgcap.putExtra(MediaStore.EXTRA_OUTPUT, outputImageFileUri);
            uriSavedImage = outputImageFileUri;
            // Write permission on the Uri is granted by a flag from Lollipop on, by the flag plus
            // ClipData from Jelly Bean to KitKat, and on older systems to each app that can handle
            // the capture intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgcap.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                imgcap.setClipData(ClipData.newUri(getContentResolver(), "A photo", outputImageFileUri));
                imgcap.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(imgcap,
                        PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, outputImageFileUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
            try {
                // Launches only if some app can handle the capture; request code 0 selects the
                // camera branch in onActivityResult.
                if (imgcap.resolveActivity(getPackageManager()) != null) {

                    startActivityForResult(imgcap, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == 1) {
            // Request code 1 selects the gallery branch in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1);
        }
    }

    // hold camera and gallery pic url path
    private Uri selectedImage;
    /**
     * Camera output Uri, set before the camera is launched and restored from saved state.
     */
    private Uri uriSavedImage;
    /**
     * Path of the file written from the camera bitmap; it is uploaded when imageType is 5.
     */
    private String fullPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        // activity return result to irancell
        if (irancell == null)
            super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        else if (irancell.onActivityResult(requestCode, resultCode, imageReturnedIntent))
            super.onActivityResult(requestCode, resultCode, imageReturnedIntent);


        // Before this switch, the irancell helper sees every result, and super runs when there is
        // no helper or the helper returns true. The switch runs in every case.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    try {
                        // Reads the full photo from the saved Uri, shows it, and copies it to a
                        // new file whose path is kept for upload.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uriSavedImage);
                        GlideApp.with(Utility.getActivity())
                                .load(bitmap)
                                .override(300, Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(profileImage);

                        fullPath = PictUtil.saveToNewFile(bitmap);
                        imageType = 5;

                    } catch (Exception e) {
                        Utility.report(e);
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {

                    // Kept as a content Uri; doSaveImage turns it into a file path when saving.
                    selectedImage = imageReturnedIntent.getData();
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(Utility.getActivity().getContentResolver(), selectedImage);
                        // Integer division gives whole megabytes before the value is widened to
                        // double: 3,000,000 bytes gives 2 and 5,300,000 gives 5. Below KitKat the
                        // value stays 0.
                        double bytes = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            bytes = (bitmap.getAllocationByteCount()) / (1048576); //1MB=1048576Byte Convert to MB

                        // 0 (under 1 MB, or an older system) goes to the else branch and is
                        // accepted, 1 to 4 are accepted, and 5 or more shows the alert and leaves
                        // imageType as it was.
                        if (bytes > 0) {
                            if (bytes < 4.1) {
                                GlideApp.with(Utility.getActivity())
                                        .load(selectedImage)
                                        .override(300, Target.SIZE_ORIGINAL)
                                        .fitCenter()
                                        .into(profileImage);
                                imageType = 4;
                            } else {

                                // Builds a centered message view for the alert; its cancel button
                                // only closes the dialog.
                                TextView myMsg = new TextView(Utility.getActivity());
                                myMsg.setTextColor(myMsg.getResources().getColor(R.color.white));
                                myMsg.setTypeface(Application.primaryTypeFace);
                                myMsg.setGravity(Gravity.CENTER);
                                myMsg.setPadding(5, 0, 5, 0);// left  top right bottom
                                myMsg.setHeight(getResources().getDimensionPixelSize(R.dimen.activation_alert_height));
                                myMsg.setText("حجم تصویر حداکثر می بایست 2 مگابایت باشد.");
                                new AlertDialog.Builder(Utility.getActivity())
                                        .setView(myMsg)
                                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int idinterface) {
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            GlideApp.with(Utility.getActivity())
                                    .load(selectedImage)
                                    .override(300, Target.SIZE_ORIGINAL)
                                    .fitCenter()
                                    .into(profileImage);
                            imageType = 4;
                        }
                    } catch (Exception e) {
                        Utility.report(e);
                    }
                }
                break;
        }
    }

    private void doSaveImage() {
        File file = null;

        if (imageType == -1)
            return;

        try {
            // A gallery pick is resolved from its content Uri to a path, and a camera shot uses
            // fullPath. If resolving fails, an error is shown and nothing is uploaded.
            if (imageType == 4)
                file = new File(ContentProvider.getPath(this, selectedImage));
            else if (imageType == 5)
                file = new File(fullPath);
            else
                return;
        } catch (Exception e) {
            Utility.report(e);
            showMessage(getString(R.string.error_in_parse));
            return;
        }

        // The file is renamed before upload, and the MIME type comes from the new name's
        // extension; an unknown extension sends the body with no media type.
        file = Util.renameForUpload(file);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        RequestBody requestFile = RequestBody.create(mimeType != null ? MediaType.parse(mimeType) : null, file);
        // Sent as a multipart part named "file"; getFileId handles the reply.
        MultipartBody.Part requestPicture = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetroClient.getApi().saveFile(String.valueOf(18), requestPicture).enqueue(new CustomCB<>(frameBox));

    }

    @Subscribe
    public void getFileId(FileResponse response) {
        // Stores the uploaded file's id so the profile save that follows refers to the new
        // picture.
        userRequest.setMediaId(String.valueOf(response.getMediaId()));

        doSaveProfile();
    }

    private void doSaveProfile() {
        // An empty field keeps the name loaded from the server. Text of only spaces is not empty,
        // so it is trimmed and sent as an empty name.
        if (!fullName.getText().toString().equals(""))
            userRequest.setFullName(fullName.getText().toString().trim());

        RetroClient.getApi().saveProfile(userRequest).enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getSaveProfile(ActivateBaseResponse2 r) {
        // After a normal save, the cached user's name is updated and the screen closes; after a
        // cancel request, the status is checked again 2 seconds later.
        if (!flag) {
            User user = profileCache.getUser();
            user.setFullName(userRequest.getFullName());
            profileCache.setUser(user);
            onBackPressed();
        } else {
            flag = false;

            checkSubsStatusHandler(2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // EventBus rejects registering the same subscriber twice, and onResume runs on every
        // return to the screen, so this registers only when not already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Records this activity for code that calls Utility.getActivity(), which onActivityResult
        // uses for Glide and for the alert.
        Utility.setActivity(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
