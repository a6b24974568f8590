/*
 * Builds a profile header in code: an avatar in a bordered frame, level and name, gold-medal and
 * game-bean counts, and below them either a row of four tag buttons or a row of action buttons. A
 * null vid at construction means the viewer's own profile. In that case the header, arrow and tag
 * row are shown, and a header click opens the personal data screen. A non-null vid shows
 * challenge, follow, friends and message buttons instead. The caller fills in the data through the
 * setters and attaches listeners for buttons whose actions live outside this class. Layout is
 * fixed at construction, so a later setVID changes only the vid that onClick sends.
 */
package com.rendabex.sdk.module.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.module.myfriends.MyFriendsActivity;
import com.rendabex.sdk.module.personaldata.PersonalDataActivity;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSButton;
import com.rendabex.sdk.widget.CSTagButton;

public class UserInfoView extends LinearLayout implements View.OnClickListener {
    /**
     * Package-visible so that listeners such as TaskWallClickListener can start activities from
     * it.
     */
    Context context;
    private LinearLayout contentLayout;
    private FrameLayout headFrame;
    private LinearLayout headerLayout;
    protected ImageView avatarImage;
    private ImageView headBorder;
    private CSButton challengeButton;
    private CSButton friendButton;
    private CSButton messageButton;
    private LinearLayout infoLayout;
    private TextView levelText;
    private TextView nameText;
    private ImageView medalIcon;
    private TextView medalText;
    private ImageView beanIcon;
    private TextView beanText;
    private ImageView arrowIcon;
    /**
     * Gender code: "0" and "2" pick the default head, "1" the female head.
     */
    private String gender;
    /**
     * Null for the viewer's own profile. Otherwise it is the id of the profile shown, which is
     * also passed to the friends screen.
     */
    private String vid;
    /**
     * Initial texts of the four tag buttons, indexes 0 to 3.
     */
    private String tagText0;
    private String tagText1;
    private String tagText2;
    private String tagText3;
    private CSTagButton tagButton0;
    private CSTagButton tagButton1;
    private CSTagButton tagButton2;
    private CSTagButton tagButton3;
    /**
     * Protected so subclasses can reach the follow button. Its text comes from setF.
     */
    protected CSButton attentionButton;

    public UserInfoView(Context context, String vid, String tag1, String tag2, String tag3, String tag4, String gender) {
        super(context);
        this.context = context;
        this.vid = vid;
        this.tagText0 = tag1;
        this.tagText1 = tag2;
        this.tagText2 = tag3;
        this.tagText3 = tag4;
        this.gender = gender;

        contentLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundDrawable(Tool.loadDrawable("bg_user.png"));
        // Only side padding is set here; vertical spacing comes from the children's own margins
        // and padding.
        int padding = Tool.dip2px(5);
        contentLayout.setPadding(padding, 0, padding, 0);

        headerLayout = new LinearLayout(this.context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(headerParams);
        // 0x39 is 57, the id that onClick matches to open the personal data screen. Only own
        // profiles get this listener.
        headerLayout.setId(0x39);
        if(this.vid == null) headerLayout.setOnClickListener(this);

        headFrame = new FrameLayout(this.context);
        headFrame.setBackgroundDrawable(Tool.loadDrawable("bg_head.png"));

        avatarImage = new ImageView(this.context);
        avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Gender "0" or "2", or a null or empty gender, shows the default head, and "1" shows the
        // female head. Any other value sets no image until setUpic or setUs runs.
        if(this.gender != null && !this.gender.equals("")) {
            if(this.gender.equals("0")) avatarImage.setImageDrawable(Tool.getDefaultHeadIcon());
            else if(this.gender.equals("1")) avatarImage.setImageDrawable(Tool.getFemaleHeadIcon());
            else if(this.gender.equals("2")) avatarImage.setImageDrawable(Tool.getDefaultHeadIcon());
        } else {
            avatarImage.setImageDrawable(Tool.getDefaultHeadIcon());
        }
        // A 38dp avatar centred in the 45 by 46 dp frame leaves a margin where the frame
        // background shows.
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(Tool.dip2px(38), Tool.dip2px(38));
        avatarParams.gravity = Gravity.CENTER;
        headFrame.addView(avatarImage, avatarParams);

        headBorder = new ImageView(this.context);
        headBorder.setImageDrawable(Tool.loadDrawable("bg_head_gold.png"));
        FrameLayout.LayoutParams headBorderParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        headBorderParams.setMargins(0, Tool.dip2px(1), 0, 0);
        // The gold border overlays the avatar at the top right of the frame, 1dp down.
        headBorderParams.gravity = Gravity.RIGHT;
        headBorder.setLayoutParams(headBorderParams);
        headFrame.addView(headBorder);

        LinearLayout.LayoutParams headFrameParams = new LinearLayout.LayoutParams(Tool.dip2px(45), Tool.dip2px(46));
        headFrameParams.gravity = Gravity.CENTER_VERTICAL;
        headerLayout.addView(headFrame, headFrameParams);

        infoLayout = new LinearLayout(this.context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        // Weight 1 lets the info column take the width left between the head frame and the arrow,
        // whose weight is 0.
        LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tool.dip2px(60), 1);
        infoLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        infoLayout.setLayoutParams(infoLayoutParams);

        LinearLayout llInfoHeader = new LinearLayout(this.context);
        llInfoHeader.setOrientation(LinearLayout.HORIZONTAL);
        levelText = new TextView(this.context);
        levelText.setTextSize(13);
        levelText.setBackgroundDrawable(Tool.loadDrawable("bg_head_extra.png"));

        nameText = new TextView(this.context);
        nameText.setTextSize(16);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameParams.gravity = Gravity.RIGHT;
        nameParams.setMargins(Tool.dip2px(10), 0, 0, 0);
        llInfoHeader.addView(levelText);
        llInfoHeader.addView(nameText, nameParams);
        llInfoHeader.setPadding(0, Tool.dip2px(7), 0, 0);
        infoLayout.addView(llInfoHeader);

        LinearLayout llBody = new LinearLayout(this.context);
        llBody.setOrientation(LinearLayout.HORIZONTAL);
        // Screens 240 pixels wide get no top padding here, so the medal row sits closer to the
        // name.
        if(MsgManager.getScreenWidth() == 240) llBody.setPadding(Tool.dip2px(5), 0, 0, 0);
        else llBody.setPadding(Tool.dip2px(5), Tool.dip2px(5), 0, 0);
        medalIcon = new ImageView(this.context);
        medalIcon.setImageDrawable(Tool.loadDrawable("icon_gold_medal.png"));

        medalText = new TextView(this.context);
        medalText.setId(3);
        medalText.setTextSize(12);
        medalText.setPadding(0, 0, Tool.dip2px(10), 0);
        // Capped at two lines and 80dp wide, so a long medal text leaves room for the bean count
        // beside it.
        medalText.setMaxWidth(Tool.dip2px(80));
        medalText.setLines(2);

        beanIcon = new ImageView(this.context);
        beanIcon.setImageDrawable(Tool.loadDrawable("icon_tom_bean.png"));

        beanText = new TextView(this.context);
        beanText.setId(2);
        beanText.setTextSize(12);

        LinearLayout.LayoutParams beanParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Tool.dip2px(60));
        beanParams.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams medalIconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        medalIconParams.setMargins(0, Tool.dip2px(5), 0, 0);
        llBody.addView(medalIcon, medalIconParams);
        llBody.addView(medalText);
        // The same params object serves both icons, so each gets the 5dp top margin.
        llBody.addView(beanIcon, medalIconParams);
        llBody.addView(beanText);
        infoLayout.addView(llBody);
        headerLayout.addView(infoLayout);

        arrowIcon = new ImageView(this.context);
        arrowIcon.setImageDrawable(Tool.loadDrawable("img_arrows.png"));
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        arrowParams.gravity = Gravity.CENTER_VERTICAL;
        arrowParams.setMargins(0, 0, Tool.dip2px(10), 0);
        // The arrow is added only on the viewer's own profile.
        if(this.vid == null) headerLayout.addView(arrowIcon, arrowParams);
        arrowIcon.setId(0x33);
        arrowIcon.setOnClickListener(this);

        contentLayout.addView(headerLayout);

        LinearLayout tagLayout = new LinearLayout(this.context);
        tagLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        tagLayout.setOrientation(LinearLayout.HORIZONTAL);
        tagLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tagParams.bottomMargin = Tool.dip2px(6);
        // Negative top margins pull the tag row up under the header: -14dp on 240-pixel screens,
        // -6dp otherwise.
        if(MsgManager.getScreenWidth() == 240) tagParams.topMargin = Tool.dip2px(-14);
        else tagParams.topMargin = Tool.dip2px(-6);
        tagLayout.setLayoutParams(tagParams);
        // Tag 0 opens the task wall. Tag 1 uses this view's onClick until
        // setAttentionCSTagButtonClickListener replaces it. Tags 2 and 3 use their own listeners.
        tagButton0 = new CSTagButton(this.context, 0, this.tagText0, new TaskWallClickListener(this));
        tagButton1 = new CSTagButton(this.context, 1, this.tagText1, this);
        tagButton2 = new CSTagButton(this.context, 2, this.tagText2, new Tag2ClickListener(this));
        tagButton3 = new CSTagButton(this.context, 3, this.tagText3, new Tag3ClickListener(this));
        tagLayout.addView(tagButton0);
        tagLayout.addView(tagButton1);
        tagLayout.addView(tagButton2);
        tagLayout.addView(tagButton3);

        LinearLayout bottomLayout = new LinearLayout(this.context);
        bottomLayout.setGravity(Gravity.CENTER);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if(MsgManager.getScreenWidth() == 240) bottomParams.topMargin = Tool.dip2px(-6);
        bottomParams.bottomMargin = Tool.dip2px(6);
        bottomLayout.setLayoutParams(bottomParams);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams spacedButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every button after the first gets a 13dp left gap. The challenge button leads the row
        // when present, so it takes the params without a gap.
        spacedButtonParams.setMargins(Tool.dip2px(13), 0, 0, 0);

        challengeButton = new CSButton(this.context);
        challengeButton.setLayoutParams(buttonParams);
        challengeButton.setText("挑战TA");
        challengeButton.setTextSize(10);
        attentionButton = new CSButton(this.context);
        attentionButton.setLayoutParams(spacedButtonParams);
        attentionButton.setTextSize(10);
        friendButton = new CSButton(this.context);
        friendButton.setLayoutParams(spacedButtonParams);
        friendButton.setText("TA好友");
        friendButton.setTextSize(10);
        // 55 is the id that onClick matches to open the friends list.
        friendButton.setId(55);
        friendButton.setOnClickListener(this);
        messageButton = new CSButton(this.context);
        messageButton.setLayoutParams(spacedButtonParams);
        messageButton.setText("留言");
        messageButton.setTextSize(10);
        // Own profile shows the tag row. Another user's profile shows the action row, without the
        // challenge button on the vendor channel.
        if(this.vid == null) {
            contentLayout.addView(tagLayout);
        } else {
            if (!Utility.isVendorChannel()) {
                bottomLayout.addView(challengeButton);
            }
            bottomLayout.addView(attentionButton);
            bottomLayout.addView(friendButton);
            bottomLayout.addView(messageButton);
            contentLayout.addView(bottomLayout);
        }
        this.addView(contentLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 55:
                Intent myfriendintent = new Intent(this.context, MyFriendsActivity.class);
                // The friends screen gets type "1" and the current vid. Both are read at click
                // time, so a vid from a later setVID is the one sent.
                myfriendintent.putExtra("type", "1");
                myfriendintent.putExtra("vid", vid);
                this.context.startActivity(myfriendintent);
                break;
            case 57:
                // The personal data screen opens only when RendaBexInterface.isFull is set,
                // otherwise the click is ignored.
                if(RendaBexInterface.isFull) {
                    Intent personalintent = new Intent(this.context, PersonalDataActivity.class);
                    this.context.startActivity(personalintent);
                }
                break;
        }
    }

    /**
     * Only own profiles get a head-frame listener; for others this call does nothing.
     */
    public void setFrameLayoutClickListener(View.OnClickListener l) {
        if(this.vid == null)
            this.headFrame.setOnClickListener(l);
    }

    /**
     * The message button has no listener until this call supplies one.
     */
    public void setButtonClickListener(View.OnClickListener l) {
        this.messageButton.setOnClickListener(l);
    }

    /**
     * Replaces tag 1's default listener, which is this view's onClick.
     */
    public void setAttentionCSTagButtonClickListener(View.OnClickListener l) {
        this.tagButton1.setOnClickListener(l);
    }

    /**
     * The challenge button has no listener until this call. It is not in the layout on own
     * profiles or on the vendor channel.
     */
    public void setChallengeTaCSTagButtonClickListener(View.OnClickListener l) {
        this.challengeButton.setOnClickListener(l);
    }

    public void setAttentionTaCSTagButtonClickListener(View.OnClickListener l) {
        this.attentionButton.setOnClickListener(l);
    }

    /**
     * Routes the text to tag button 0 to 3 by id; any other id is ignored.
     */
    public void setButtonText(String text, int id) {
        switch(id) {
            case 0:
                this.tagButton0.setButtonText(id, text);
                break;
            case 1:
                this.tagButton1.setButtonText(id, text);
                break;
            case 2:
                this.tagButton2.setButtonText(id, text);
                break;
            case 3:
                this.tagButton3.setButtonText(id, text);
                break;
        }
    }

    /**
     * Only the stored id changes. The rows, arrow and header listener stay as they were built.
     */
    public void setVID(String vid) {
        this.vid = vid;
    }

    /**
     * The game a challenge from this page is played in: the game the SDK runs for.
     */
    public final GameDetailInfo getSelectedGame() {
        return Utility.getGameDetailInfo();
    }

    public final String getVid() {
        return this.vid;
    }

    /**
     * A null bitmap restores the default head rather than leaving the old picture in place.
     */
    public void setUpic(Bitmap bitmap) {
        if(bitmap == null) this.avatarImage.setImageDrawable(Tool.getDefaultHeadIcon());
        else this.avatarImage.setImageBitmap(bitmap);
    }

    public void setUn(String un) {
        this.nameText.setText(un);
    }

    public void setUlen(String ulen) {
        this.levelText.setText(ulen);
    }

    /**
     * Shown with the gold-medal prefix, for example "金牌:12" for "12".
     */
    public void setUfg(String ufg) {
        this.medalText.setText("金牌:" + ufg);
    }

    /**
     * Shown with the game-bean prefix, for example "游戏豆:300" for "300".
     */
    public void setUg(String ug) {
        this.beanText.setText("游戏豆:" + ug);
    }

    /**
     * s must be non-null. "0" sets the default head and "1" the female head; anything else leaves
     * the avatar unchanged, and unlike the constructor, "2" is not mapped.
     */
    public void setUs(String s) {
        if(s.equals("0")) avatarImage.setImageDrawable(Tool.getDefaultHeadIcon());
        else if(s.equals("1")) avatarImage.setImageDrawable(Tool.getFemaleHeadIcon());
    }

    /**
     * Null leaves the text as it is. "true" shows the unfollow label and any other value the
     * follow label.
     */
    public void setF(String isAttention) {
        if(isAttention != null) {
            if(isAttention.equals("true"))
                this.attentionButton.setText("取消关注");
            else
                this.attentionButton.setText("关注TA");
        }
    }
}
