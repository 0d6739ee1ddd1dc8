/*
 * Displays one post and its comments and lets the user add comments and act on the post. onCreate
 * reads the post id from the intent and fetches the post. Once getPost receives it, showPostData
 * builds a PostAdapter and requests the comments, which getComments loads into that adapter. A
 * successful comment save clears the input and reloads the comments. Actions from the adapter go
 * through doAction, and getDoAction applies the reply to the post's like or share counters using
 * the stored type and value fields.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.Target;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.postrequest.CommentRequest;
import com.valreto.nasim.platform.networking.response.CommentsListResponse;
import com.valreto.nasim.platform.networking.response.PostListResponse5;
import com.valreto.nasim.platform.networking.response.SaveCommentResponse;
import com.valreto.nasim.platform.networking.response.SaveCommentResponse4;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.platform.utility.tagHelper.TagHelper;
import com.valreto.nasim.ui.adapter.PostAdapter;
import com.valreto.nasim.ui.listener.DoActionOnPost;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sibvas.hodhod.R;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostActivity extends DrawerActivity implements DoActionOnPost {
    @BindView(R.id.content)
    public EmojiEditText commentTV;
    @BindView(R.id.frame_progress)
    public RelativeLayout frameBox;
    @BindView(R.id.emotion_image)
    public ImageView emotionImage;
    @BindView(R.id.save_comment)
    public View saveComment;
    @BindView(R.id.loading_progress_wheel)
    public ProgressWheel progressWheel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Id of the post shown, read in onCreate and sent as a string with every post and comment
     * request.
     */
    private Long postId;
    private boolean isPlay;
    /**
     * Set from the first post of a getPost reply; showPostData and getDoAction read it, so neither
     * may run before a post has arrived.
     */
    private Post post;
    TagHelper mTextTagHelper;
    EmojiPopup emojiPopup;
    /**
     * Recreated by every showPostData call; getComments and getDoAction both use it, so they
     * depend on a post having been shown first.
     */
    PostAdapter adapter;
    /**
     * Last action type and value, shared between doAction and getDoAction.
     */
    int type;
    boolean value;

    /**
     * Builds the intent that opens this screen for one post; both extras are read back in
     * onCreate.
     */
    public static Intent newInstance(Context context, Long postId, boolean isPlay) {
        Intent moreAppIntent = new Intent(context, PostActivity.class);
        moreAppIntent.putExtra("postId", postId);
        moreAppIntent.putExtra("isPlay", isPlay);
        return moreAppIntent;
    }

    @Override
    public String getChildClassName() {
        return this.getClass().getName();
    }

    private void setUpEmojiPopup() {
        // Attaches the popup to the drawer root and makes it type into commentTV. The shown and
        // dismissed listeners swap the emoji button between a keyboard-hide icon and an emoji
        // icon, each loaded 50 px wide. Closing the soft keyboard also dismisses the popup.
        emojiPopup = EmojiPopup.Builder.fromRootView(getDrawerLayout())
                .setOnEmojiBackspaceClickListener(v -> {

                })
                .setOnEmojiPopupShownListener(() -> GlideApp.with(Utility.getActivity()).load(R.drawable.ic_keyboard_hide).override(50, Target.SIZE_ORIGINAL).fitCenter().into(emotionImage))
                .setOnSoftKeyboardOpenListener(keyBoardHeight -> {

                })
                .setOnEmojiPopupDismissListener(() -> GlideApp.with(Utility.getActivity()).load(R.drawable.ic_emoji_comment_button).override(50, Target.SIZE_ORIGINAL).fitCenter().into(emotionImage))
                .setOnSoftKeyboardCloseListener(() -> emojiPopup.dismiss())
                .setOnEmojiClickListener((imageView, emoji) -> {

                })
                .build(commentTV);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        ButterKnife.bind(this);
        Utility.setActivity(this);
        setTitleToolbar(getString(R.string.view_post));
        Bundle bundle = this.getIntent().getExtras();
        // When the intent has no extras, postId falls back to a fixed id and isPlay to false.
        if (bundle != null) {
            postId = bundle.getLong("postId");
            isPlay = bundle.getBoolean("isPlay");
        } else {
            postId = 121673L;
            isPlay = false;
        }
        // On a fresh instance post is still null, so this path fetches the post, and showPostData
        // then runs from getPost.
        if (post != null) {
            showPostData();
        } else
            doGetPost();
        setUpEmojiPopup();
        mTextTagHelper = TagHelper.Creator.create(getResources().getColor(R.color.white), null, '_', '$');
        mTextTagHelper.handle(commentTV);
        emotionImage.setOnClickListener(view -> emojiPopup.toggle());
        saveComment.setOnClickListener(view -> {
            Util.hideKeyboard(this);
            doSaveComment();
        });
        // A second hideKeyboard call is posted to run 500 ms later on the main thread, so it also
        // runs after the initial layout and focus handling.
        new Handler().postDelayed(() -> Util.hideKeyboard(this), 500);

    }

    private void doGetPost() {
        // frameBox is passed to the callback together with the request; the reply is handled by
        // getPost.
        RetroClient.getApi().getPost(String.valueOf(postId), "com.sibvas.hodhod").enqueue(new CustomCB<>(frameBox));
    }

    private void doGetComments() {
        // Fetches comments with the fixed string arguments "0" and "10000"; getComments loads the
        // reply.
        RetroClient.getApi().getComments(String.valueOf(postId), "0", "10000").enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getPost(PostListResponse5 response) {
        // Only the first post is used; a null or empty list leaves the screen without an adapter,
        // so no comments are requested.
        if (response.getPosts() != null && response.getPosts().size() > 0) {
            post = response.getPosts().get(0);
            showPostData();
        }
    }

    @Subscribe
    public void getComments(CommentsListResponse response) {
        // Replaces the adapter's comment list and redraws all rows, since the full list is
        // reloaded each time.
        adapter.setComments(response.getComments());
        adapter.notifyDataSetChanged();
    }


    private void doSaveComment() {
        CommentRequest commentRequest = new CommentRequest();
        // The text is trimmed before sending, so "  hi " is sent as "hi".
        commentRequest.setContent(commentTV.getText().toString().trim());
        commentRequest.setPostId(String.valueOf(postId));
        // The send button stays hidden and the wheel stays visible until getResponseComment
        // restores them.
        saveComment.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);
        RetroClient.getApi().saveComment(commentRequest).enqueue(new CustomCB<SaveCommentResponse>());
    }

    @Subscribe
    public void getResponseComment(SaveCommentResponse response) {
        saveComment.setVisibility(View.VISIBLE);
        progressWheel.setVisibility(View.GONE);
        // Only a successful reply clears the input and reloads comments; on failure the typed text
        // is kept so it can be sent again.
        if (response.isResponse()) {
            commentTV.setText("");
            doGetComments();
        }
    }


    private void showPostData() {
        // A new adapter is made on every call, so comments loaded earlier are dropped until
        // doGetComments fills it again.
        adapter = new PostAdapter(this);
        adapter.setPost(post);
        // The toolbar keeps its default title when the post's title is null or empty.
        if (post.getTitle() != null && !post.getTitle().equals(""))
            setTitleToolbar(post.getTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        doGetComments();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume; EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        Utility.setActivity(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }

    /**
     * Stores type and value so getDoAction knows which action a response belongs to. Each request's
     * values are stored again just before its own reply is delivered.
     */
    @Override
    public void doAction(int type, Long id, Boolean value) {
        this.type = type;
        this.value = value;
        // The shared callback handles the reply as usual, and the anonymous callback wraps it so
        // the fields can be set before it runs.
        final CustomCB<SaveCommentResponse4> callback = new CustomCB<SaveCommentResponse4>(frameBox);
        RetroClient.getApi().doActionOnPost(String.valueOf(id), String.valueOf(type), String.valueOf(value)).enqueue(new Callback<SaveCommentResponse4>() {
            @Override
            public void onResponse(Call<SaveCommentResponse4> call, Response<SaveCommentResponse4> response) {
                PostActivity.this.type = type;
                PostActivity.this.value = value;
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<SaveCommentResponse4> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }


    @Subscribe
    public void getDoAction(SaveCommentResponse4 response) {
        // The credit message is shown before the reply's success is checked. Type 1 shows it with
        // 10 only when value is true, and type 2 shows it with 20 for either value.
        if (type == 1) {
            if (value)
                ((DrawerActivity) Utility.getActivity()).showIncreaseCreditMessage(10, getResources().getString(R.string.like_points));
        } else if (type == 2) {
            ((DrawerActivity) Utility.getActivity()).showIncreaseCreditMessage(20, getResources().getString(R.string.share_points));
        }
        if (response.isResponse()) {
            // On success, type 1 moves the like counter by one and type 2 moves the share counter,
            // and each records the user's state. For example, 5 likes with value true becomes 6
            // with userLiked true, and with value false becomes 4.
            if (type == 1){
                if (value)
                    post.setPostLikes(post.getPostLikes() + 1);
                else
                    post.setPostLikes(post.getPostLikes() - 1);
                post.setUserLiked(value);
            }
            else if (type == 2) {
                if (value)
                    post.setPostShares(post.getPostShares() + 1);
                else
                    post.setPostShares(post.getPostShares() - 1);
                post.setUserShared(value);
            }
        }
        // The list is redrawn whether or not the request succeeded.
        adapter.notifyDataSetChanged();
    }
}
