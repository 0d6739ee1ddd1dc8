/*
 * Lets the user compose a post from text, @ and # tags, an optional map location and one attached
 * media file, then sends it. Picker and camera results arrive in onActivityResult, or as an
 * EventBus event passed to onResult; either way they set selectedPath, show a preview and set
 * mediaType. On save, an attached file is uploaded first. The FileResponse event handled by
 * getFileId stores the media id and calls doSavePost, and the post reply handled by savePost
 * closes the screen. EventBus registration lasts only from onResume to onPause, so events posted
 * while paused do not reach this activity.
 */
package com.valreto.nasim.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.target.Target;
import com.valreto.maps.SelectLocationMapActivity;
import com.valreto.nasim.platform.AppCache;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.postrequest.PostRequest;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse3;
import com.valreto.nasim.platform.networking.response.FileResponse;
import com.valreto.nasim.platform.utility.GenericFileProvider;
import com.valreto.nasim.platform.utility.NameUtil;
import com.valreto.nasim.platform.utility.PlayerHelper;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.platform.utility.tagHelper.TagHelper;
import com.valreto.nasim.ui.listener.EventObjectForActivityResult;
import com.sibvas.hodhod.R;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;


import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostInsertActivity extends DrawerActivity implements View.OnClickListener {
    /**
     * FileProvider authority passed to GenericFileProvider.getUriForFile for the camera output
     * file; it must match the provider the app declares, or getting the URI fails.
     */
    private final String AUTHORITY = "com.sibvas.hodhod.provider";
    private AppCache appCache;
    private ImageView insertImage, insertSound, insertTakeImage, insertVideo, previewSound, previewImage, emotionImage;
    private TextView previewContent, selectedLoc, competitionTitle;
    private EmojiEditText content;
    private EmojiPopup emojiPopup;
    private Button savePost;
    private ViewGroup frame, competitionFrame;
    private VideoView previewVideo;
    private PlayerHelper playerHelper;
    /**
     * Content URI of the camera output file, set by takeImage and used only to preview a result
     * with request code 4.
     */
    private Uri selectedUri;
    private Switch aSwitch,competitionSwitch;
    /**
     * Location text in the form "latitude, longitude", or empty when no location was picked; a
     * non-empty value changes the content type chosen in doSavePost.
     */
    private String link;
    private TagHelper mTextTagHelper;
    /**
     * Request object filled in over two steps: getFileId stores the uploaded media id on it, and
     * doSavePost adds text, tags and type codes before sending it.
     */
    private PostRequest post;
    /**
     * File-system path of the chosen media; the preview methods and doSaveFile read it, so it must
     * be set before they run.
     */
    private String selectedPath;
    /**
     * Absolute path the camera was told to write to, copied into selectedPath only when the
     * capture returns RESULT_OK.
     */
    private String cameraFilePath;
    /**
     * Set only when the cache holds a competition with a positive id; doSavePost reads its id when
     * the competition switch is on.
     */
    private Post competition;
    /**
     * -1 means no media is attached; otherwise it holds the request code of the last successful
     * pick (1 video, 2 audio, 3 gallery image, 4 camera image), and the save button uses it to
     * choose between uploading first and saving directly.
     */
    private int mediaType = -1;

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_insert);
        ButterKnife.bind(this);
        appCache = AppCache.getInstance();
        post = new PostRequest();
        frame = (RelativeLayout) findViewById(R.id.frame);
        insertImage = (ImageView) findViewById(R.id.insert_image);
        insertSound = (ImageView) findViewById(R.id.insert_sound);
        insertTakeImage = (ImageView) findViewById(R.id.insert_take_image);
        insertVideo = (ImageView) findViewById(R.id.insert_video);
        previewSound = (ImageView) findViewById(R.id.preview_sound);
        aSwitch = (Switch) findViewById(R.id.privacy_type);
        previewImage = (ImageView) findViewById(R.id.preview_image);
        previewContent = (TextView) findViewById(R.id.preview_content);
        content = (EmojiEditText) findViewById(R.id.content);
        savePost = (Button) findViewById(R.id.save_post);
        emotionImage = (ImageView) findViewById(R.id.emotion_image);
        previewVideo = (VideoView) findViewById(R.id.preview_video);
        selectedLoc = (TextView) findViewById(R.id.selected_loc);
        competitionFrame = (ViewGroup) findViewById(R.id.frame_match);
        competitionTitle = (TextView) findViewById(R.id.match_desc);
        competitionSwitch = (Switch) findViewById(R.id.involve_match);

        // Runs after the competition views and appCache are assigned above, because it reads both.
        setupCompetition();
        setTitleToolbar(getString(R.string.view_insert_post));
        selectedLoc.setVisibility(View.GONE);
        // Starts empty so doSavePost can compare it with "" when no location was picked.
        link = "";
        insertImage.setOnClickListener(this);
        insertSound.setOnClickListener(this);
        insertTakeImage.setOnClickListener(this);
        insertVideo.setOnClickListener(this);
        findViewById(R.id.insert_location).setOnClickListener(this);
        previewSound.setOnClickListener(this);
        previewImage.setOnClickListener(this);
        previewContent.setOnClickListener(this);
        savePost.setOnClickListener(this);
        emotionImage.setOnClickListener(this);
        setUpEmojiPopup();
        // Attaches tag tracking to the content editor, so getAllTags in doSavePost returns the @
        // and # tags typed into it.
        mTextTagHelper = TagHelper.Creator.create(getResources().getColor(R.color.white), null, '_', '$');
        mTextTagHelper.handle(content);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the emoji popup, which is attached to this activity's root view.
        emojiPopup.dismiss();
    }

    /**
     * Builds the emoji popup on the drawer layout's root view for the content editor. The shown
     * and dismiss listeners swap emotionImage between a keyboard-hide icon and the emoji icon, and
     * closing the soft keyboard also dismisses the popup.
     */
    private void setUpEmojiPopup() {
        final PostInsertActivity popup = this;
        emojiPopup = EmojiPopup.Builder.fromRootView(getDrawerLayout())
                .setOnEmojiBackspaceClickListener(v -> {
                })
                .setOnEmojiPopupShownListener(() -> {
                    GlideApp.with(Utility.getActivity()).load(R.drawable.ic_keyboard_hide).override(50, Target.SIZE_ORIGINAL).fitCenter().into(popup.emotionImage);
                })
                .setOnSoftKeyboardOpenListener(keyboardHeight -> {

                })
                .setOnEmojiPopupDismissListener(() -> {
                    GlideApp.with(Utility.getActivity()).load(R.drawable.ic_emoji_comment_button).override(50, Target.SIZE_ORIGINAL).fitCenter().into(popup.emotionImage);
                })
                .setOnSoftKeyboardCloseListener(() -> popup.emojiPopup.dismiss())
                .setOnEmojiClickListener((view, emoji) -> {
                })
                .build(content);
    }

    /**
     * Receives every object posted on the bus, but passes on only EventObjectForActivityResult
     * events, unpacked into onResult.
     */
    @Subscribe
    public void onEventMainThread(final Object event) {
        if (event instanceof EventObjectForActivityResult) {
            EventObjectForActivityResult arg = (EventObjectForActivityResult) event;
            onResult(arg.getRequestCode(), arg.getResultCode(), arg.getData());
        }
    }

    private void setupCompetition(){
        // Shows the competition frame only for a cached competition with an id above 0; the
        // string's YOURTEXT placeholder is replaced with the competition link.
        if (appCache.getCurrentCompetition() !=null && appCache.getCurrentCompetition().getId() >0) {
            competition = appCache.getCurrentCompetition();
            competitionFrame.setVisibility(View.VISIBLE);
            String s = getString(R.string.involve_match).replace("YOURTEXT", competition.getLink());
            competitionTitle.setText(s);
        }
        else {
            competitionFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insert_video:
                // The numbers passed to openDialog become the request codes: 1 video, 2 audio, 3
                // image, 456 map location.
                openDialog(1);
                break;
            case R.id.insert_take_image:
                takeImage();
                break;
            case R.id.insert_image:
                openDialog(3);
                break;
            case R.id.insert_sound:
                openDialog(2);
                break;
            case R.id.insert_location:
                openDialog(456);
                break;
            case R.id.save_post:
                Util.hideKeyboard((AppCompatActivity) Utility.getActivity());
                // With media attached, the file is uploaded first and doSavePost runs later from
                // getFileId; without media, the post is saved at once.
                if (mediaType != -1)
                    doSaveFile();
                else
                    doSavePost();
                break;
            case R.id.emotion_image:
                emojiPopup.toggle();
                break;
            case R.id.preview_sound:
                // playerHelper exists only after an audio file was picked, so before that this tap
                // does nothing.
                if (playerHelper != null) {
                    if (playerHelper.isSoundPlaying())
                        playerHelper.stopSound();
                    else
                        playerHelper.playSound();
                }
                break;
        }
    }
    private void takeImage() {
        // Returns without any feedback on devices that report no camera.
        if (!Utility.getActivity().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return;
        }
        File mediaFile = null;
        File mediaStorageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Each capture gets a new unique .jpg name under the public Pictures directory. An
        // existing file with that name is deleted; otherwise the parent directories are created so
        // the camera app can write there.
        mediaFile = new File(mediaStorageDir, NameUtil.getUniqueFileName() + ".jpg");
        if (mediaFile.exists()) {
            mediaFile.delete();
        } else {
            File parent = mediaFile.getParentFile();
            parent.mkdirs();
        }
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri = GenericFileProvider.getUriForFile(Utility.getActivity().getApplicationContext(), AUTHORITY, mediaFile);
        // EXTRA_OUTPUT makes the camera write the full image to this URI, and the result is
        // handled as request code 4.
        i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        selectedUri = fileUri;
        cameraFilePath = mediaFile.getAbsolutePath();
        // How write access is granted depends on the API level: from Lollipop the flag alone is
        // enough; on Jelly Bean the URI must also travel as ClipData for the flag to apply; older
        // versions grant access to each package that can handle the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ClipData clip =
                    ClipData.newUri(Utility.getActivity().getContentResolver(), "A photo", fileUri);
            i.setClipData(clip);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            List<ResolveInfo> resInfoList =
                    Utility.getActivity().getPackageManager()
                            .queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                Utility.getActivity().grantUriPermission(packageName, fileUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        try {
            // The resolveActivity check skips the launch when no camera app exists, which avoids
            // ActivityNotFoundException; any other failure is reported.
            if (i.resolveActivity(Utility.getActivity().getPackageManager()) != null) {
                startActivityForResult(i, 4);
            }
        } catch (Exception ex) {
            Utility.report(ex);
        }
    }

    /**
     * The request code equals i. For example, openDialog(2) starts ACTION_PICK on the audio URI
     * with request code 2. Any code other than 1, 2 or 456 picks from images, and 456 opens the
     * map screen and returns before any picker starts.
     */
    public void openDialog(int i) {
        Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (i == 1) {
            u = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (i == 2) {
            u = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else if (i == 3) {
            u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (i == 456) {
            Intent intent = new Intent(Utility.getActivity(), SelectLocationMapActivity.class);
            startActivityForResult(intent, 456);
            return;
        }
        Intent picImageIntent = new Intent(Intent.ACTION_PICK, u);
        startActivityForResult(picImageIntent, i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, leave the current media and
        // location unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                try {
                    // mediaType is set last, so if previewing throws, the previous media state
                    // stays in place.
                    GlideApp.with(Utility.getActivity()).load(selectedUri).override(350, Target.SIZE_ORIGINAL).fitCenter().into(previewImage);
                    selectedPath = cameraFilePath;
                    setImageFile();
                    mediaType = 4;
                } catch (Exception ex) {
                    Utility.report(ex);
                }
            } else if (requestCode == 3) {
                Uri selectedImageUri = data.getData();
                // Gallery results carry a content URI, which is turned into a file path because
                // doSaveFile uploads a File.
                selectedPath = Util.getRealPathFromURI(Utility.getActivity(), selectedImageUri);
                setImageFile();
                mediaType = 3;
            } else if (requestCode == 1) {
                Uri selectedVideoUri = data.getData();
                selectedPath = Util.getRealPathFromURI(Utility.getActivity(), selectedVideoUri);
                setVideoFile();
                mediaType = 1;
            } else if (requestCode == 2) {
                Uri selectedSoundUri = data.getData();
                selectedPath = Util.getRealPathFromURI(Utility.getActivity(), selectedSoundUri);
                setSoundFile();
                mediaType = 2;
            } else if (requestCode == 456) {
                // For example, latitude "35.7" and longitude "51.4" give link "35.7, 51.4"; the
                // text view shows both values under a fixed label.
                link = data.getStringExtra("latitude") + ", " + data.getStringExtra("longitude");
                selectedLoc.setText("مختصات موقعیت مورد نظر شما : \n" + "عرض جغرافیایی :\u200c " + data.getStringExtra("latitude") + "\nطول جغرافیایی :\u200c " + data.getStringExtra("longitude"));
                selectedLoc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles results sent over the EventBus, where the file path comes directly in the
     * "result_file_path" extra. selectedPath is overwritten for any OK result, but only codes 1 to
     * 3 update the preview and mediaType.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            selectedPath = data.getStringExtra("result_file_path");
            if (requestCode == 3) {
                setImageFile();
                mediaType = 3;
            } else if (requestCode == 1) {
                setVideoFile();
                mediaType = 1;
            } else if (requestCode == 2) {
                setSoundFile();
                mediaType = 2;
            }

        }
    }

    /**
     * Shows only the image preview and loads it from the file path, 350 pixels wide, with a
     * placeholder while it loads.
     */
    private void setImageFile() {
        previewSound.setVisibility(View.GONE);
        previewVideo.setVisibility(View.GONE);
        previewImage.setVisibility(View.VISIBLE);
        GlideApp.with(Utility.getActivity()).load(Uri.fromFile(new File(selectedPath))).override(350, Target.SIZE_ORIGINAL).fitCenter().placeholder(R.drawable.ic_preloader).into(previewImage);
    }

    private void setSoundFile() {
        previewVideo.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);
        previewSound.setVisibility(View.VISIBLE);
        // A new PlayerHelper is made for each audio pick, replacing the one used by the
        // preview_sound toggle.
        playerHelper = new PlayerHelper(Utility.getActivity(), previewSound, selectedPath);
    }

    private void setVideoFile() {
        previewSound.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);
        previewVideo.setVisibility(View.VISIBLE);
        // Uri.parse is used on a plain path here, while setImageFile uses Uri.fromFile.
        Uri video = Uri.parse(selectedPath);
        previewVideo.setVideoURI(video);
        previewVideo.requestFocus();
        // Adds playback controls anchored to the preview view.
        MediaController controller = new MediaController(Utility.getActivity());
        controller.setAnchorView(previewVideo);
        controller.setMediaPlayer(previewVideo);
        previewVideo.setMediaController(controller);
    }

    /**
     * Cases 1 to 3 upload the picked file path; case 4 uploads the camera file's path. Video, audio
     * and image map to type codes 19, 20 and 18, and camera images share 18 with gallery images.
     */
    private void doSaveFile() {
        if (mediaType != -1) {
            File file = null;
            int type = -1;
            switch (mediaType) {
                case 1:
                case 2:
                case 3:
                    file = new File(selectedPath);
                    break;
                case 4:
                    file = new File(selectedPath);
                    break;
                default:
                    return;
            }
            switch (mediaType) {
                case 1:
                    type = 19;
                    break;
                case 2:
                    type = 20;
                    break;
                case 3:
                case 4:
                    type = 18;
                    break;
            }
            // The renamed file is the one uploaded, so the form-data name and the extension used
            // for the MIME lookup come from the new name.
            file = Util.renameForUpload(file);
            String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            // For example, "clip.MP4" gives extension "MP4", lowercased to "mp4", then
            // "video/mp4". An unknown extension yields null, and the body is then created with no
            // media type.
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            RequestBody fileBody =
                    RequestBody.create(
                            mimetype != null ? MediaType.parse(mimetype) : null,
                            file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            // The type code goes as a string beside the part named "file"; the reply is handled by
            // getFileId.
            RetroClient.getApi().saveFile(String.valueOf(type), filePart).enqueue(new CustomCB<FileResponse>(frame));
        }
    }

    @Subscribe
    public void getFileId(FileResponse response) {
        // Stores the media id as a string, then saves the post so it refers to the uploaded file.
        post.setMediaId(String.valueOf(response.getMediaId()));
        doSavePost();
    }

    private void doSavePost() {
        String atTag = "";
        String hashTag = "";
        Map<String, List<String>> allTags = mTextTagHelper.getAllTags();
        // Joins tags with commas and adds no comma after the last one; for example, @ tags [a, b]
        // give "a,b" and no tags give "".
        for (int i = 0; i < allTags.get("@").size(); i++) {
            if (i + 1 < allTags.get("@").size()) {
                atTag = atTag + allTags.get("@").get(i + 0) + ",";
            } else {
                atTag = atTag + allTags.get("@").get(i + 0);
            }
        }
        for (int ii = 0; ii < allTags.get("#").size(); ii++) {
            if (ii + 1 < allTags.get("#").size()) {
                hashTag = hashTag + allTags.get("#").get(ii + 0) + ",";
            } else {
                hashTag = hashTag + allTags.get("#").get(ii + 0);
            }
        }
        post.setHashTags(hashTag);
        post.setAtTags(atTag);
        post.setLink(link);
        // Sends nothing unless the text is non-empty or a positive media id is set. The check uses
        // the untrimmed text, so whitespace-only text passes and is saved trimmed.
        if (!content.getText().toString().equals("") ||
                (post.getMediaId() != null && !post.getMediaId().equals("") && Integer.parseInt(post.getMediaId())>0)) {
            post.setContent(content.getText().toString().trim());
            post.setPublishType(String.valueOf(12));
            // Content type rule: with no link, 7 if a positive media id is set and 6 otherwise;
            // with a link, 35.
            if (link.equals("")) {
                if (post.getMediaId() != null && !post.getMediaId().equals("") && Integer.parseInt(post.getMediaId()) > 0)
                    post.setContentType(String.valueOf(7));
                else
                    post.setContentType(String.valueOf(6));
            } else {
                post.setContentType(String.valueOf(35));
            }
            // The competition switch overrides the content type with 37 and adds the competition
            // id; on this path no privacy type is set.
            if (competitionSwitch.isChecked()) {
                post.setContentType(String.valueOf(37));
                post.setCompetitionId(String.valueOf(competition.getId()));
            }
            else {
                // Privacy type is 10 when the privacy switch is checked and 11 otherwise.
                if (aSwitch.isChecked())
                    post.setPrivacyType(String.valueOf(10));
                else
                    post.setPrivacyType(String.valueOf(11));
            }
            // The reply is handled by savePost, which leaves the screen.
            RetroClient.getApi().savePost(post).enqueue(new CustomCB<ActivateBaseResponse3>(frame));
        }
    }

    @Subscribe
    public void savePost(ActivateBaseResponse3 response) {
        // Goes back from whichever activity Utility currently holds, which onResume sets to this
        // one.
        Utility.getActivity().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the EventBus here, matching the register call in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Makes the many Utility.getActivity() calls in this class refer to this activity.
        Utility.setActivity(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
