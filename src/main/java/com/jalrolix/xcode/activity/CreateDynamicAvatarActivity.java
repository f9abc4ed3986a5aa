/*
 * Builds an animated avatar from up to four 4:3 frames and uploads it. Each frame can hold a
 * cropped photo from the camera or gallery, a theme overlay chosen from server-loaded categories,
 * and a text label; onActivityResult sends camera and gallery results to the crop screen and puts
 * the cropped photo into the frame at slotIndex. Frame state is shared through slotFilled (which
 * frames have a photo) and slots (each frame's theme category and selection), while loadFailed,
 * noData, unauthorized and noConnection carry the outcome of the last server request into the
 * view-update methods. Loading runs as a chain: loadTopics, then handleTopicsResponse and
 * updateTopicsView, which calls loadThemes for the first category, then handleThemesResponse and
 * updateThemesView. Saving hides the overlay markers, captures the frames as an 800x600 bitmap,
 * and either asks for confirmation when its compressed size is above 512 or uploads it
 * Base64-encoded with a 400x300 preview of the first frame.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.BadgeView;
import com.jalrolix.xcode.utils.HorizontalListView;
import com.jalrolix.xcode.utils.ImageUtils;
import com.jalrolix.xcode.utils.MyFrameLayout;
import com.jalrolix.xcode.utils.TouchImageView;
import com.jalrolix.xcode.model.AvatarTheme;
import com.jalrolix.xcode.model.AvatarAlbum;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CategoryAdapter;
import unnamed.ChoiceDialog;
import unnamed.ConfirmDialog;
import unnamed.FontAdapter;
import unnamed.MessageDialog;
import unnamed.ThemeAdapter;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The four frames are handled through four parallel sets of view fields with suffixes 1 to 4,
 * which match list index 0 to 3 in slotFilled and slots, and slot number 1 to 4 in
 * positionPreview, getTextSlots and applyTheme. Package-level static helpers take the activity as
 * an argument and act on its fields directly.
 */
public class CreateDynamicAvatarActivity extends AppCompatActivity {

    // properties
    private ImageView imgPreview;
    /**
     * One view of each kind per frame: the TouchImageView shows the cropped photo, imgTheme the
     * overlay drawn over it, imgIndicator the view that positionPreview moves to the theme point,
     * imgNumber the numbered badge, and imgSelected the mark whose background is cleared when
     * themes are removed.
     */
    public TouchImageView imgAvatar1, imgAvatar2, imgAvatar3, imgAvatar4;
    public ImageView imgTheme1, imgTheme2, imgTheme3, imgTheme4;
    public ImageView imgIndicator1, imgIndicator2, imgIndicator3, imgIndicator4;
    public BadgeView imgNumber1, imgNumber2, imgNumber3, imgNumber4;
    public ImageView imgSelected1, imgSelected2, imgSelected3, imgSelected4;
    public MyFrameLayout layoutRoot1, layoutRoot2, layoutRoot3, layoutRoot4;
    /**
     * Per-frame text overlay. getTextSlots reads the visibility of each container and of its
     * delete button, and showDynamicText fills the container and shows it.
     */
    View dynamicText1, dynamicText2, dynamicText3, dynamicText4;
    TextView txtContent1, txtContent2, txtContent3, txtContent4;
    ImageView imgDelete1, imgDelete2, imgDelete3, imgDelete4;
    private LinearLayout layoutMain;
    LinearLayout layoutRoot, layoutBottom, menuAddText;

    TextView txtErrorTheme;
    ProgressBar pgLoadingTheme;

    // popup for adding text
    ScrollView layoutAddText;
    /**
     * Color swatches in the text editor. showTextEditor repaints them as rounded solid drawables
     * in the current text color and background color.
     */
    ImageView imgColor, imgBgColor;
    private ImageButton imgDelText, imgAcceptText;
    Spinner spinSize, spinFont;
    EditText editText;
    FontAdapter sizeAdapter, fontAdapter;
    /**
     * File names from the fonts_file array, in the same order as the fonts_name labels shown by
     * spinFont, so a spinner position is also an index here. showTextEditor searches this array,
     * and showDynamicText loads the file from the fonts asset folder.
     */
    String fontFiles[];
    /**
     * Boxed text sizes 14, 16, ..., 40, which gives fourteen values. spinSize positions index into
     * this list.
     */
    ArrayList textSizes;
    /**
     * Current text color and text background color. They are the starting colors of the two color
     * pickers, and showTextEditor replaces them when an existing text is edited.
     */
    int textColor = Color.WHITE;
    int bgColor = 0xFF6ACF93;

    // for theme
    boolean loadFailed = false, noData = false, unauthorized = false, noConnection = false, showRetry = false;
    boolean skipSlot0Toggle = false, skipSlot1Toggle = false;

    CategoryAdapter categoryAdapter;
    private ThemeAdapter themeAdapter;
    /**
     * allAlbums and allAvatars collect parsed server items. Only after a load finishes are they
     * copied into albums and avatars, the lists the adapters display, so an adapter never sees a
     * half-filled list.
     */
    ArrayList albums, allAlbums;
    ArrayList avatars, allAvatars;
    GridView itemGrid;
    private HorizontalListView categoryView;
    /**
     * Id of the category whose themes were last requested. applyTheme stores it as the index of
     * each slot it fills.
     */
    int categoryId;
    String avatarUrl;
    int avatarId;
    /**
     * Four AvatarTheme entries, one per frame. index holds the category id set by applyTheme (-1
     * after themes are removed), and selected tells applyTheme which frames a new theme goes to.
     */
    ArrayList slots;
    private CheckBox publicCheckBox;
    /**
     * Set by the first back or home press. A second press while it is still set leaves the
     * activity.
     */
    boolean exitRequested;

    RequestQueue requestQueue;

    // image picked from camera or gallery
    Uri imageUri;
    /**
     * Frame, 0 to 3, that receives the next cropped image when the crop result arrives.
     */
    int slotIndex = 0;
    /**
     * Per frame, 0 or 1 for whether it holds a cropped photo. countSelected counts the ones, and
     * areSlotsFilled checks a leading run of frames.
     */
    ArrayList slotFilled;
    /**
     * JPEG quality used for the size check and for the full upload image. The preview is always
     * compressed at 100.
     */
    int jpegQuality = 100;

    private int screenWidth;
    /**
     * Size in pixels of one frame on screen, computed in onCreate. Theme coordinates given on a
     * 400x300 basis are scaled into this size.
     */
    private int previewWidth, previewHeight;
    /**
     * Pixel values of 30dp (margin) and 40dp (spacing). spacing is subtracted before the screen
     * width is halved, and half of margin is taken off each indicator offset.
     */
    private int margin, spacing;

    boolean skipSlot2Toggle = false, skipSlot3Toggle = false;

    /**
     * Adds the save action from menu_create_avatar. onOptionsItemSelected routes it to saveAvatar
     * on layoutRoot.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_create_avatar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home works like back. The first press only shows a toast and sets exitRequested, and a
     * second press while the flag is still set finishes with the reverse slide animation. The save
     * item captures layoutRoot.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (exitRequested) {
                    finish();
                    overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
                } else {
                    exitRequested = true;
                    AppUtils.showCenteredToast(this, getResources().getString(R.string.mes_exit_activity));
                    new Handler().postDelayed(new ClearStateRunnable(this), 2000);
                }

                break;
            case R.id.menu_create_avatar:

                saveAvatar(layoutRoot);
                break;
            default:
                // Items not handled here return whatever the default handling returns.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Start point
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up and frame sizes computed before any listener is registered or
        // loadTopics runs, because positionPreview reads previewWidth, previewHeight and margin,
        // and the offline path of loadTopics updates views at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dynamic_avatar);
        // The status bar color call exists from API 21. Older versions keep the theme's bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        Toolbar tbTop = findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(tbTop);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.ca_create_dynamic));

        // One Volley queue serves the topic, theme and upload requests, so loadThemes and
        // showTextEditor can cancel pending theme loads by tag.
        requestQueue = Volley.newRequestQueue(this);

        publicCheckBox = findViewById(R.id.cbPublic);

        // All four frames start empty. onActivityResult sets an entry to 1 when a cropped photo
        // lands in that frame.
        slotFilled = new ArrayList();
        slotFilled.add(0);
        slotFilled.add(0);
        slotFilled.add(0);
        slotFilled.add(0);

        WindowManager wm = getWindowManager();

        // Display.getSize exists from API 13. Earlier versions read the deprecated getWidth.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        } else {
            Display display = wm.getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        // dp values become pixels through the display density. For example, at density 3 margin is
        // 90 and spacing is 120.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                30, getResources().getDisplayMetrics());

        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40, getResources().getDisplayMetrics());

        // Two frames share the screen width minus spacing, at a 4:3 ratio. With a 1080 px screen
        // and spacing 120, previewWidth is (1080 - 120) / 2 = 480 and previewHeight is 480 * 3 / 4
        // = 360.
        previewWidth = (screenWidth - spacing) / 2;
        previewHeight = previewWidth * 3 / 4;

        // get all views
        imgPreview = findViewById(R.id.imgPreview);

        layoutMain = findViewById(R.id.layoutMain);
        layoutRoot = findViewById(R.id.layoutRoot);

        layoutRoot1 = findViewById(R.id.layoutRoot1);
        // The height is written straight into the existing layout params, ahead of the first
        // layout pass, so each frame root takes the 4:3 height.
        layoutRoot1.getLayoutParams().height = previewHeight;
        imgAvatar1 = findViewById(R.id.imgAvatar1);
        imgTheme1 = findViewById(R.id.imgTheme1);
        imgIndicator1 = findViewById(R.id.imgIndicator1);

        dynamicText1 = findViewById(R.id.dynamicText1);
        // The text child views are searched inside each dynamicText container, since all four
        // containers share the same child ids.
        txtContent1 = dynamicText1.findViewById(R.id.txtContent);
        imgDelete1 = dynamicText1.findViewById(R.id.imgDelete);

        imgNumber1 = findViewById(R.id.imgNumber1);
        // Every badge gets the same background color and its 1-based frame number, and is shown at
        // once. hidePreviews and showPreviews toggle it around captures.
        imgNumber1.setBadgeBackgroundColor(0x66FF6F64);
        imgNumber1.setText("1");
        imgNumber1.show();

        imgSelected1 = findViewById(R.id.imgSelected1);


        layoutRoot2 = findViewById(R.id.layoutRoot2);
        layoutRoot2.getLayoutParams().height = previewHeight;
        imgAvatar2 = findViewById(R.id.imgAvatar2);
        imgTheme2 = findViewById(R.id.imgTheme2);
        imgIndicator2 = findViewById(R.id.imgIndicator2);

        dynamicText2 = findViewById(R.id.dynamicText2);
        txtContent2 = dynamicText2.findViewById(R.id.txtContent);
        imgDelete2 = dynamicText2.findViewById(R.id.imgDelete);

        imgNumber2 = findViewById(R.id.imgNumber2);
        imgNumber2.setBadgeBackgroundColor(0x66FF6F64);
        imgNumber2.setText("2");
        imgNumber2.show();

        imgSelected2 = findViewById(R.id.imgSelected2);

        layoutRoot3 = findViewById(R.id.layoutRoot3);
        layoutRoot3.getLayoutParams().height = previewHeight;
        imgAvatar3 = findViewById(R.id.imgAvatar3);
        imgTheme3 = findViewById(R.id.imgTheme3);
        imgIndicator3 = findViewById(R.id.imgIndicator3);

        dynamicText3 = findViewById(R.id.dynamicText3);
        txtContent3 = dynamicText3.findViewById(R.id.txtContent);
        imgDelete3 = dynamicText3.findViewById(R.id.imgDelete);

        imgNumber3 = findViewById(R.id.imgNumber3);
        imgNumber3.setBadgeBackgroundColor(0x66FF6F64);
        imgNumber3.setText("3");
        imgNumber3.show();

        imgSelected3 = findViewById(R.id.imgSelected3);

        layoutRoot4 = findViewById(R.id.layoutRoot4);
        layoutRoot4.getLayoutParams().height = previewHeight;
        imgAvatar4 = findViewById(R.id.imgAvatar4);
        imgTheme4 = findViewById(R.id.imgTheme4);
        imgIndicator4 = findViewById(R.id.imgIndicator4);

        dynamicText4 = findViewById(R.id.dynamicText4);
        txtContent4 = dynamicText4.findViewById(R.id.txtContent);
        imgDelete4 = dynamicText4.findViewById(R.id.imgDelete);

        imgNumber4 = findViewById(R.id.imgNumber4);
        imgNumber4.setBadgeBackgroundColor(0x66FF6F64);
        imgNumber4.setText("4");
        imgNumber4.show();

        imgSelected4 = findViewById(R.id.imgSelected4);

        layoutBottom = findViewById(R.id.layoutBottom);

        menuAddText = findViewById(R.id.menuAddText);
        txtErrorTheme = findViewById(R.id.txtErrorTheme);
        pgLoadingTheme = findViewById(R.id.pgLoadingTheme);

        // for create text
        layoutAddText = findViewById(R.id.layoutAddText);

        editText = findViewById(R.id.popup_edit_edittext);

        imgColor = findViewById(R.id.imgColor);
        imgBgColor = findViewById(R.id.imgBgColor);

        imgDelText = findViewById(R.id.imgDelText);
        imgAcceptText = findViewById(R.id.imgAcceptText);

        spinSize = findViewById(R.id.spinSize);
        // Sizes 14 to 40 in steps of 2 give 14 entries. The spinner labels are their string forms.
        textSizes = new ArrayList<Integer>();
        for (int i = 14; i <= 40; i += 2) {
            textSizes.add(i);
        }

        String contentSizes[] = new String[textSizes.size()];
        for (int i = 0; i < textSizes.size(); i++) {
            contentSizes[i] = textSizes.get(i) + "";
        }

        // The size adapter gets null for font files and only the labels.
        sizeAdapter = new FontAdapter(this, null, contentSizes);
        spinSize.setAdapter(sizeAdapter);
        // Position 5 selects size 24 (14, 16, 18, 20, 22, 24). The adapter is told the same
        // position as the spinner.
        spinSize.setSelection(5);
        sizeAdapter.setSelectedPosition(5);

        spinFont = findViewById(R.id.spinFont);
        fontFiles = getResources().getStringArray(R.array.fonts_file);

        String fontNames[] = getResources().getStringArray(R.array.fonts_name);
        // Font files and names are passed together so each row can be paired with its file by
        // position.
        fontAdapter = new FontAdapter(this, fontFiles, fontNames);
        spinFont.setAdapter(fontAdapter);

        itemGrid = findViewById(R.id.lvItem);
        categoryView = findViewById(R.id.categoryView);
        // Both category lists start empty. The adapter is bound to albums, which updateTopicsView
        // refills from allAlbums.
        allAlbums = new ArrayList();
        albums = new ArrayList();
        categoryAdapter = new CategoryAdapter(this, albums);
        categoryView.setAdapter(categoryAdapter);

        allAvatars = new ArrayList();
        avatars = new ArrayList();
        themeAdapter = new ThemeAdapter(this, avatars);
        itemGrid.setAdapter(themeAdapter);

        // for uploading
        slots = new ArrayList();
        // Exactly four AvatarTheme objects are made, one per frame, with the no-argument
        // constructor. hasSameThemeInAllSlots and resetSlots read indices 0 to 3 without bounds
        // checks.
        for (int i = 0; i < 4; i++) {
            slots.add(new AvatarTheme());
        }

        // The main layout and the scrolling text editor get the same kind of touch listener.
        attachTouchListener(layoutMain);
        attachTouchListener(layoutAddText);

        // Starts the category load. On success it continues into loading the themes of the first
        // category.
        loadTopics();

        // register for screen elements
        imgPreview.setOnClickListener(new SaveAvatarClickListener(this));
        imgIndicator1.setOnTouchListener(new PositionTouchListener(this));
        imgIndicator2.setOnTouchListener(new Slot1TouchListener(this));
        imgIndicator3.setOnTouchListener(new Slot2TouchListener(this));
        imgIndicator4.setOnTouchListener(new Slot3TouchListener(this));
        imgTheme1.setOnTouchListener(new ToggleBorderTouchListener0(this));
        imgTheme2.setOnTouchListener(new ToggleBorderTouchListener1(this));
        imgTheme3.setOnTouchListener(new ToggleBorderTouchListener2(this));

        imgTheme4.setOnTouchListener(new DynamicAvatarBorderTouchListener(this));

        itemGrid.setOnTouchListener(new DynamicAvatarThemeTouchListener(this));
        categoryView.setOnItemClickListener(new AvatarItemClickListener(this));
        txtErrorTheme.setOnClickListener(new CreateDynamicAvatarClickListener(this));
        menuAddText.setOnClickListener(new CreateDynamicAvatarSaveClickListener(this));
        imgDelText.setOnClickListener(new CreateDynamicAvatarClearClickListener(this));
        editText.addTextChangedListener(new CreateAvatarTextWatcher(this));
        imgAcceptText.setOnClickListener(new DynamicAvatarAcceptTextClickListener(this));

        imgColor.setOnClickListener(new AvatarClickListener(this));
        imgBgColor.setOnClickListener(new TextBackgroundColorClickListener(this));

        spinSize.setOnItemSelectedListener(new TextSizeSelectListener(this));
        spinFont.setOnItemSelectedListener(new TypefaceSelectListener(this));

        publicCheckBox.setOnCheckedChangeListener(new PublicCheckListener(this));

    }

    /**
     * Get all topics(categories)
     */
    final void loadTopics() {
        // allAlbums is cleared before each request because the response parser appends to it.
        // Offline, no request is made: the failure flags are set and the view is updated at once.
        if (AppUtils.isNetworkAvailable(this)) {
            allAlbums.clear();
            // handleTopicsResponse parses a response like this one into allAlbums and ends by
            // calling updateTopicsView.
            TokenRequest request = new TokenRequest(this, Request.Method.POST, ApiEndpoints.themeTopicsUrl,
                    new AvatarResponseListener(this), new AvatarLoadErrorListener(this));
            requestQueue.add(request);
        } else {
            loadFailed = true;
            noConnection = true;
            updateTopicsView();
        }
    }

    /**
     * Update UI after we load all topics(categories)
     */
    final void updateTopicsView() {

        // The text editor is hidden whatever the outcome.
        layoutAddText.setVisibility(View.GONE);
        // Failure messages follow a fixed order: no connection, then no data, then unauthorized,
        // then a generic error. A successful parse clears only loadFailed, so a flag set by an
        // earlier failure can win over the current cause until the reset helpers clear it.
        if (loadFailed) {
            showRetry = true;
            if (noConnection) {
                txtErrorTheme.setText(getResources().getString(R.string.no_connection_has_retry));
            } else if (noData) {
                txtErrorTheme.setText(getResources().getString(R.string.no_data));
            } else if (unauthorized) {
                txtErrorTheme.setText(getResources().getString(R.string.un_authenticated_has_retry));
            } else {
                txtErrorTheme.setText(getResources().getString(R.string.error_has_retry));
            }
            txtErrorTheme.setVisibility(View.VISIBLE);
            pgLoadingTheme.setVisibility(View.GONE);

            itemGrid.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);

        } else if (allAlbums.size() > 0) {
            // With no failure and at least one album, the list is copied for the adapter and the
            // first album's themes are requested.
            showRetry = false;
            // update UI
            albums.clear();
            albums.addAll(allAlbums);
            categoryAdapter.notifyDataSetChanged();

            layoutBottom.setVisibility(View.VISIBLE);
            // and load all avatars in first album
            categoryId = ((AvatarAlbum) albums.get(0)).getAlbumId();
            loadThemes(categoryId);
        } else {
            // Reached when the request succeeded but returned an empty item list.
            showRetry = true;
            txtErrorTheme.setText(getResources().getString(R.string.no_data));
            txtErrorTheme.setVisibility(View.VISIBLE);
            pgLoadingTheme.setVisibility(View.GONE);
            itemGrid.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Get all themes for a topic(or category)
     *
     * @param categoryId
     */
    private void loadThemes(int categoryId) {
        // The id is stored first, in the offline case too, so applyTheme uses the category the
        // user chose even when its themes failed to load.
        this.categoryId = categoryId;
        if (AppUtils.isNetworkAvailable(this)) {
            // Cancelling the earlier theme request by tag keeps a slow response for an older
            // category from landing in allAvatars after the list is cleared for the new category.
            requestQueue.cancelAll("LOAD_THEMESINCATE");
            allAvatars.clear();
            // The category id travels with the request. handleThemesResponse parses a response
            // like this one into allAvatars and ends by calling updateThemesView.
            StringRequest request = new TopicRequest(this, Request.Method.POST, ApiEndpoints.themesInCateUrl,
                    new AvatarSaveResponseListener(this), new CreateAvatarErrorListener(this), categoryId);
            request.setTag("LOAD_THEMESINCATE");
            requestQueue.add(request);
        } else {
            loadFailed = true;
            noConnection = true;
            updateThemesView();
        }
    }

    /**
     * Update UI for themes list
     */
    final void updateThemesView() {

        // Uses the same message order as updateTopicsView, but leaves showRetry and layoutBottom
        // as they are.
        layoutAddText.setVisibility(View.GONE);
        if (loadFailed) {
            if (noConnection) {
                txtErrorTheme.setText(getResources().getString(R.string.no_connection_has_retry));
            } else if (noData) {
                txtErrorTheme.setText(getResources().getString(R.string.no_data));
            } else if (unauthorized) {
                txtErrorTheme.setText(getResources().getString(R.string.un_authenticated_has_retry));
            } else {
                txtErrorTheme.setText(getResources().getString(R.string.error_has_retry));
            }
            txtErrorTheme.setVisibility(View.VISIBLE);
            pgLoadingTheme.setVisibility(View.GONE);

            itemGrid.setVisibility(View.GONE);
        } else {
            // An empty but successful result shows the no-data text instead of an empty grid.
            if (allAvatars.size() > 0) {
                // update UI
                avatars.clear();
                avatars.addAll(allAvatars);
                themeAdapter.notifyDataSetChanged();

                txtErrorTheme.setVisibility(View.GONE);
                pgLoadingTheme.setVisibility(View.GONE);
                itemGrid.setVisibility(View.VISIBLE);

            } else {
                txtErrorTheme.setText(getResources().getString(R.string.no_data));
                txtErrorTheme.setVisibility(View.VISIBLE);
                pgLoadingTheme.setVisibility(View.GONE);
                itemGrid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copy layout to an image object
     *
     * @param v
     * @param width
     * @param height
     * @return
     */
    public static Bitmap captureView(View v, int width, int height) {
        // Draws the view at its current laid-out size into an ARGB_8888 bitmap, then scales it to
        // the requested size with filtering. The view must already be measured, because a zero
        // width or height makes createBitmap throw. Callers pass 800x600 for the whole layout and
        // 400x300 for the first frame, both 4:3 like the crop.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // The result code is checked first. A code of 404 from any screen shows the format error,
        // only RESULT_OK reaches the request-code switch, and cancelled results do nothing.
        switch (resultCode) {
            case 404: // image could not be used
                AppUtils.showCenteredToast(this, getResources().getString(R.string.image_format_error));
                break;
            case RESULT_OK:

                switch (requestCode) {

                    // we are trying to pick image from Camera
                    case 1:
                        // The camera wrote its photo to the file named in pickFromCamera.
                        // createNewFile returns false without error when the file already exists,
                        // and any failure is ignored. That file is the crop source, and the
                        // preview file is the crop output.
                        File file = new File(Environment.getExternalStorageDirectory(), "/tem_camera_item.jpg");
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                        imageUri = Uri.fromFile(file);
                        File file2 = new File(Environment.getExternalStorageDirectory(), "/tem_preview_item.jpg");
                        try {
                            file2.createNewFile();

                        } catch (IOException e) {
                        }
                        Uri imageUri2 = Uri.fromFile(file2);
                        // The crop screen is held to a 4:3 ratio, matching the frame ratio and the
                        // 800x600 capture. It returns through the crop request code handled below.
                        Crop.of(imageUri, imageUri2).withAspect(4, 3).start(this);
                        break;

                    // we are trying to pick image from Gallery
                    case 2:
                        // The gallery screen returns a file path in the image_url extra. It is
                        // cropped into the same preview file as camera photos.
                        String path = result.getStringExtra("image_url");
                        imageUri = Uri.fromFile(new File(path));
                        File file3 = new File(Environment.getExternalStorageDirectory(), "/tem_preview_item.jpg");
                        try {
                            file3.createNewFile();
                        } catch (IOException e) {
                        }
                        Uri imageUri3 = Uri.fromFile(file3);
                        Crop.of(imageUri, imageUri3).withAspect(4, 3).start(this);
                        break;

                    // returned from finishing the avatar: close, or restart this activity
                    case 7:
                        // handleUploadResponse starts the finishing screen with request code 7. A
                        // missing type extra defaults to 7 and closes this screen. Any other type
                        // finishes this screen and starts a new instance of it from its original
                        // intent.
                        int resultType = result.getIntExtra("type", 7);
                        if (resultType == 7) {
                            finish();
                        } else {
                            Intent refresh = getIntent();
                            finish();
                            startActivity(refresh);
                        }
                        break;

                    // we just finished cropping image
                    case 6709:
                        // The cropped image is read from the fixed preview file, not from the
                        // extras. The extras only have to be present.
                        Bundle extras = result.getExtras();
                        String dimension = Environment.getExternalStorageDirectory() + "/tem_preview_item.jpg";

                        if (extras != null) {
                            if (imgPreview.getVisibility() == View.GONE) {
                                imgPreview.setVisibility(View.VISIBLE);
                            }


                            // The file is decoded with sampling toward the frame size, so a large
                            // photo is not loaded at full resolution. The frame at slotIndex is
                            // marked filled before its view gets the bitmap.
                            Bitmap bitmap = ImageUtils.decodeSampledBitmap(dimension, previewWidth, previewHeight);
                            slotFilled.set(slotIndex, 1);
                            switch (slotIndex) {
                                case 0:
                                    imgAvatar1.setImageBitmap(bitmap);
                                    break;
                                case 1:
                                    imgAvatar2.setImageBitmap(bitmap);
                                    break;
                                case 2:
                                    imgAvatar3.setImageBitmap(bitmap);
                                    break;
                                case 3:
                                    imgAvatar4.setImageBitmap(bitmap);
                                    break;
                            }

                        }
                        // The preview file is deleted whether or not extras were present, so the
                        // next crop starts without it. Any error is ignored.
                        try {
                            File imageFile = new File(dimension);
                            if (imageFile.exists()) {
                                imageFile.delete();
                            }

                        } catch (Exception e) {
                        }
                        break;

                    default:
                        break;
                }

                break;
        }
    }

    /**
     * Uses the same two-step exit as the home button. The runnable posted for 2000 ms later
     * receives the activity.
     */
    @Override
    public void onBackPressed() {
        if (exitRequested) {
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
        } else {
            exitRequested = true;
            AppUtils.showCenteredToast(this, getResources().getString(R.string.mes_exit_activity));
            new Handler().postDelayed(new ResetStateRunnable(this), 2000);
        }
    }

    /**
     * Accept action of touching on accept button on toolbar
     */
    private void saveAvatar(View v) {

        // Nothing is captured unless at least one frame holds a cropped photo. Themes or text
        // alone do not count.
        int frameCount = countSelected();

        if (frameCount > 0) {


            // Indicators, number badges and selection marks are hidden before the capture so they
            // stay out of the image. They are shown again after both branches.
            hidePreviews();
            // The capture is kept in the static AppUtils.cachedBitmap rather than in a local
            // variable.
            AppUtils.cachedBitmap = captureView(v, 800, 600);
            computeDelay();

            // The compressed size of the capture at jpegQuality decides the path. Above 512 the
            // user is asked to confirm, and the frame count is passed on to the confirm listener;
            // otherwise the upload starts at once.
            int avatarSize = ImageUtils.getCompressedSize(AppUtils.cachedBitmap, jpegQuality);

            if (avatarSize > 512) {
                final ConfirmDialog exitDialog = new ConfirmDialog(this, getResources().getString(R.string.ca_preview_over_quota));
                exitDialog.setListeners(new SaveAvatarConfirmClickListener(this, exitDialog, frameCount), new CancelDialogListener(this, exitDialog));
                exitDialog.show();
            } else {
                // The full image is the 800x600 capture as JPEG in Base64. The preview is the
                // first frame alone at 400x300, compressed at quality 100.
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                AppUtils.cachedBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, bao);
                String fullImage = Base64.encodeToString(bao.toByteArray(), Base64.DEFAULT);

                ByteArrayOutputStream bao2 = new ByteArrayOutputStream();
                Bitmap previewBitmap = captureView(layoutRoot1, 400, 300);

                previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao2);
                String previewImage = Base64.encodeToString(bao2.toByteArray(), Base64.DEFAULT);

                uploadAvatar(frameCount, previewImage, fullImage);
            }

            showPreviews();
        } else {
            showMessage(getResources().getString(R.string.ca_error_no_frame));
        }
    }

    /**
     * Show message to user
     *
     * @param message
     */
    private void showMessage(String message) {
        // Back and outside touches cannot dismiss the dialog. Its button listener receives the
        // dialog.
        final MessageDialog messageDialog = new MessageDialog(this, message);
        messageDialog.setCancelable(false);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setOnButtonClickListener(new CloseDialogListener(this, messageDialog));
        messageDialog.show();
    }


    /**
     * Compute display time of each frame, -1 when there is no frame
     */
    final int computeDelay() {
        // Splits a 5000 ms cycle over the filled frames using integer division: 3 frames give 5000
        // / 3 = 1666 ms and 4 frames give 1250. With no frames the division by zero throws
        // ArithmeticException, which is caught and leaves -1.
        int delay = -1;
        try {
            delay = 5000 / countSelected();
        } catch (Exception e) {
        }

        return delay;
    }


    /**
     * Count number of selected frames
     *
     * @return
     */
    final int countSelected() {
        // Counts entries equal to 1. The cast unboxes each entry, so the list must hold only
        // Integers.
        int total = 0;

        for (int i = 0; i < slotFilled.size(); i++) {
            int filled = (int) slotFilled.get(i);
            if (filled == 1)
                total++;
        }
        return total;
    }

    /**
     * Upload new avatar to server
     *
     * @param frameCount
     * @param previewImage
     * @param fullImage
     */
    private void uploadAvatar(int frameCount, String previewImage, String fullImage) {

        // Offline it only shows a toast. Nothing is queued and no dialog opens.
        if (AppUtils.isNetworkAvailable(this)) {
            // The public checkbox is sent as 1 when checked and 0 otherwise.
            int isPublic = 0;
            if (publicCheckBox.isChecked()) {
                isPublic = 1;
            }

            // Back and outside touches cannot close the progress dialog. It is handed to both the
            // success listener and the error listener.
            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage(getResources().getString(R.string.str_processing));
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();

            // The upload carries no tag, so cancelling "LOAD_THEMESINCATE" on requestQueue
            // never cancels an upload.
            RequestQueue queue = requestQueue;

            // The request sends the frame count, both Base64 images and the public flag to
            // uploadDynamicAvatarUrl. handleUploadResponse parses a reply of this kind.
            AvatarUploadRequest request = new AvatarUploadRequest(this, Request.Method.POST, ApiEndpoints.uploadDynamicAvatarUrl,
                    new DynamicAvatarUploadResponseListener(this, pDialog), new DismissOnErrorListener(this, pDialog),
                    frameCount, fullImage, previewImage, isPublic);
            queue.add(request);

        } else {
            AppUtils.showCenteredToast(this, getResources().getString(R.string.no_connection));
        }
    }


    /**
     * Call this method when we have picked up an image suitable to be used in dynamic avatar
     *
     * @param index
     * @param slot
     * @param reset
     */
    private void selectSlot(int index, int slot, boolean reset) {
        ((AvatarTheme) slots.get(slot)).setIndex(index);
        ((AvatarTheme) slots.get(slot)).setSelected(true);
    }


    /**
     * Hides every overlay that must stay out of a captured image. saveAvatar and previewEmoticon
     * call showPreviews after capturing.
     */
    final void hidePreviews() {

        // hide indicator
        imgIndicator1.setVisibility(View.GONE);
        imgIndicator2.setVisibility(View.GONE);
        imgIndicator3.setVisibility(View.GONE);
        imgIndicator4.setVisibility(View.GONE);

        // hide number
        imgNumber1.setVisibility(View.GONE);
        imgNumber2.setVisibility(View.GONE);
        imgNumber3.setVisibility(View.GONE);
        imgNumber4.setVisibility(View.GONE);

        // hide priority
        imgSelected1.setVisibility(View.GONE);
        imgSelected2.setVisibility(View.GONE);
        imgSelected3.setVisibility(View.GONE);
        imgSelected4.setVisibility(View.GONE);
    }


    /**
     * Makes all twelve overlay views visible, whatever their state was before hidePreviews, so a
     * view that was hidden beforehand also becomes visible.
     */
    final void showPreviews() {

        // set indicator
        imgIndicator1.setVisibility(View.VISIBLE);
        imgIndicator2.setVisibility(View.VISIBLE);
        imgIndicator3.setVisibility(View.VISIBLE);
        imgIndicator4.setVisibility(View.VISIBLE);

        // set number
        imgNumber1.setVisibility(View.VISIBLE);
        imgNumber2.setVisibility(View.VISIBLE);
        imgNumber3.setVisibility(View.VISIBLE);
        imgNumber4.setVisibility(View.VISIBLE);

        // set priority
        imgSelected1.setVisibility(View.VISIBLE);
        imgSelected2.setVisibility(View.VISIBLE);
        imgSelected3.setVisibility(View.VISIBLE);
        imgSelected4.setVisibility(View.VISIBLE);
    }


    /**
     * Gives all four slots the same index and clears their selection. applyTheme passes the
     * current category id when it applies a theme to every frame, and -1 when it removes themes.
     */
    private void resetSlots(int index, boolean select) {
        for (int j = 0; j < 4; j++) {
            ((AvatarTheme) slots.get(j)).setIndex(index);
            ((AvatarTheme) slots.get(j)).setSelected(false);
        }
    }


    /**
     * Attach touch listeners for items
     *
     * @param rootView
     */
    private void attachTouchListener(View rootView) {
        // The listener is set on the given view itself, not on its children. EditText views are
        // skipped; the two callers pass a LinearLayout and a ScrollView.
        if (!(rootView instanceof EditText)) {
            rootView.setOnTouchListener(new DynamicAvatarTouchListener(this));
        }
    }

    /**
     * For hiding keyboard
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        try {
            // Uses the focused view's window token. With no focused view, getCurrentFocus returns
            // null and the resulting exception is swallowed, like any other failure here.
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Position thumbnail indicator over image
     *
     * @param avatar
     * @param slot
     */
    private void positionPreview(AvatarTheme avatar, int slot) {

        // Theme points are given on a 400x300 basis. Multiplying before dividing keeps integer
        // precision, and subtracting half the margin shifts the indicator's corner back from the
        // point. Example: imageX 200, previewWidth 480 and margin 90 give 200 * 480 / 400 - 45 =
        // 195.
        int x = avatar.getImageX() * previewWidth / 400 - margin / 2;
        int y = avatar.getImageY() * previewHeight / 300 - margin / 2;

        // Slots are numbered 1 to 4 here, unlike the 0-based slot lists. Any other number changes
        // nothing.
        switch (slot) {

            case 1:
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) imgIndicator1.getLayoutParams();
                params2.setMargins(x, y, 0, 0);
                // Top-left gravity makes the margins offsets from the frame's corner. applyTheme
                // restores center gravity with zero margins when themes are removed.
                params2.gravity = Gravity.TOP | Gravity.LEFT;
                imgIndicator1.setLayoutParams(params2);
                break;
            case 2:
                FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) imgIndicator2.getLayoutParams();
                params3.setMargins(x, y, 0, 0);
                params3.gravity = Gravity.TOP | Gravity.LEFT;
                imgIndicator2.setLayoutParams(params3);
                break;
            case 3:
                FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) imgIndicator3.getLayoutParams();
                params4.setMargins(x, y, 0, 0);
                params4.gravity = Gravity.TOP | Gravity.LEFT;
                imgIndicator3.setLayoutParams(params4);
                break;
            case 4:
                FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) imgIndicator4.getLayoutParams();
                params5.setMargins(x, y, 0, 0);
                params5.gravity = Gravity.TOP | Gravity.LEFT;
                imgIndicator4.setLayoutParams(params5);
                break;
        }
    }

    /**
     * Slots a text applies to: all slots when no text is shown, otherwise the ones whose text can be deleted
     */
    static ArrayList getTextSlots(CreateDynamicAvatarActivity activity) {
        // Returns 1-based frame numbers. When no frame shows text, all four are returned;
        // otherwise only frames whose text and delete button are both visible are returned, which
        // can leave the list empty.
        ArrayList textSlots = new ArrayList<>();
        if (activity.dynamicText1.getVisibility() != View.VISIBLE && activity.dynamicText2.getVisibility() != View.VISIBLE
                && activity.dynamicText3.getVisibility() != View.VISIBLE
                && activity.dynamicText4.getVisibility() != View.VISIBLE) {
            textSlots.add(1);
            textSlots.add(2);
            textSlots.add(3);
            textSlots.add(4);
        } else {
            if (activity.dynamicText1.getVisibility() == View.VISIBLE && activity.imgDelete1.getVisibility() == View.VISIBLE) {
                textSlots.add(1);
            }
            if (activity.dynamicText2.getVisibility() == View.VISIBLE && activity.imgDelete2.getVisibility() == View.VISIBLE) {
                textSlots.add(2);
            }
            if (activity.dynamicText3.getVisibility() == View.VISIBLE && activity.imgDelete3.getVisibility() == View.VISIBLE) {
                textSlots.add(3);
            }
            if (activity.dynamicText4.getVisibility() == View.VISIBLE && activity.imgDelete4.getVisibility() == View.VISIBLE) {
                textSlots.add(4);
            }
        }
        return textSlots;
    }

    /**
     * Pick the text color
     */
    static void showTextColorPicker(CreateDynamicAvatarActivity activity) {
        // Opens the picker starting from the current textColor. TextColorPickListener receives the
        // result.
        new AmbilWarnaDialog(activity, activity.textColor, true, new TextColorPickListener(activity)).show();
    }

    /**
     * Pick the text background color
     */
    static void showBackgroundColorPicker(CreateDynamicAvatarActivity activity) {
        // Opens the picker starting from bgColor, the current text background color.
        new AmbilWarnaDialog(activity, activity.bgColor, true, new BackgroundColorPickListener(activity)).show();
    }

    /**
     * Take a picture with the camera
     */
    static void pickFromCamera(CreateDynamicAvatarActivity activity) {
        // The photo target is a fixed file on external storage, also stored in imageUri. The
        // output extra tells the camera where to write, and request code 1 sends the result to the
        // crop step in onActivityResult. Without a camera app, the ActivityNotFoundException is
        // only printed.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = new File(Environment.getExternalStorageDirectory(), "/tem_camera_item.jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
        }
        activity.imageUri = Uri.fromFile(file);
        intent.putExtra("output", activity.imageUri);
        try {
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pick an image from the gallery
     */
    static void pickFromGallery(CreateDynamicAvatarActivity activity) {
        // Request code 2 makes onActivityResult read the chosen path from the image_url extra and
        // crop it.
        activity.startActivityForResult(new Intent(activity, SelectImageActivity.class), 2);
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    /**
     * Check whether all four slots use the same theme
     */
    static boolean hasSameThemeInAllSlots(CreateDynamicAvatarActivity activity) {
        // Index -1 means no theme. Returns true only when slot 0 has an index and slots 1 to 3 all
        // hold that same value. Since applyTheme stores category ids, the check compares
        // categories, not single theme images.
        int firstIndex = ((AvatarTheme) activity.slots.get(0)).getIndex();
        if (firstIndex != -1) {
            for (int i = 1; i < 4; i++) {
                if (((AvatarTheme) activity.slots.get(i)).getIndex() == -1) {
                    return false;
                }
                if (((AvatarTheme) activity.slots.get(i)).getIndex() != firstIndex) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Show the animated emoticon built from the current frames
     *
     * @param frameCount
     * @param delay
     */
    static void previewEmoticon(CreateDynamicAvatarActivity activity, int frameCount, int delay) {
        // Builds the emoticon description from the emo_default string with the frame count, a 5000
        // ms total, the per-frame delay and the last frame index. For 3 frames and a delay of
        // 1666, the arguments are "3", "5000", 1666 and "2".
        String count = Integer.toString(frameCount);
        String lastFrame = Integer.toString(frameCount - 1);
        String emoticon = activity.getResources()
                .getString(R.string.emo_default, count, "5000", Integer.valueOf(delay), lastFrame);
        try {
            LinearLayout layout = activity.layoutRoot;
            activity.hidePreviews();
            // Uses the same capture and 512 size check as saveAvatar. Over the limit, the confirm
            // listener receives the built emoticon string; otherwise DemoEmoticonActivity is
            // started with it directly.
            AppUtils.cachedBitmap = captureView(layout, 800, 600);
            if (ImageUtils.getCompressedSize(AppUtils.cachedBitmap, activity.jpegQuality) > 512) {
                ConfirmDialog quotaDialog = new ConfirmDialog(activity,
                        activity.getResources().getString(R.string.ca_preview_over_quota));
                quotaDialog.setListeners(new EmoticonDemoClickListener(activity, quotaDialog, emoticon),
                        new DismissDialogListener(activity, quotaDialog));
                quotaDialog.show();
            } else {
                Intent intent = new Intent(activity, DemoEmoticonActivity.class);
                intent.putExtra("emoticon", emoticon);
                activity.startActivity(intent);
            }
            // The overlays come back in both branches. An exception thrown anywhere in the block
            // shows the generic error toast instead.
            activity.showPreviews();
        } catch (Exception e) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
        }
    }

    /**
     * Static route to the private uploadAvatar for code that holds only the activity.
     */
    static void requestUpload(CreateDynamicAvatarActivity activity, int frameCount, String previewImage, String fullImage) {
        activity.uploadAvatar(frameCount, previewImage, fullImage);
    }

    /**
     * Static route to the private showMessage.
     */
    static void showMessageDialog(CreateDynamicAvatarActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Open the text editor, filled with the given text settings when there is a text
     */
    static void showTextEditor(CreateDynamicAvatarActivity activity, String text, int size, int color, int background,
            String font) {
        // Pending theme loads are cancelled because updateThemesView hides layoutAddText, so a
        // late response would close the editor that was just opened.
        activity.requestQueue.cancelAll("LOAD_THEMESINCATE");
        activity.txtErrorTheme.setVisibility(View.GONE);
        activity.pgLoadingTheme.setVisibility(View.GONE);
        activity.itemGrid.setVisibility(View.GONE);
        activity.menuAddText.setBackgroundColor(0xFFEC4F43);
        // With a null text, the editor keeps the previous text, colors, size and font. Otherwise
        // all of these are loaded from the given text.
        if (text != null) {
            activity.editText.setText(text);
            activity.editText.setSelection(text.length());
            activity.bgColor = background;
            int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    activity.getResources().getDisplayMetrics());
            // A two-stop gradient with the same color at both ends is a solid fill, used here to
            // get 4dp rounded corners. Separate drawables are made for each swatch and for the
            // edit box.
            GradientDrawable bgColorDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{background, background});
            bgColorDrawable.setCornerRadius(radius);
            GradientDrawable editDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{background, background});
            editDrawable.setCornerRadius(radius);
            activity.textColor = color;
            activity.editText.setTextColor(color);
            activity.editText.setHintTextColor(color);
            GradientDrawable colorDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{color, color});
            colorDrawable.setCornerRadius(radius);
            // setBackground exists from API 16. Older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                activity.imgBgColor.setBackgroundDrawable(bgColorDrawable);
                activity.editText.setBackgroundDrawable(editDrawable);
                activity.imgColor.setBackgroundDrawable(colorDrawable);
            } else {
                activity.imgBgColor.setBackground(bgColorDrawable);
                activity.editText.setBackground(editDrawable);
                activity.imgColor.setBackground(colorDrawable);
            }
            // The size is mapped back to its spinner position through textSizes; for example, 24
            // maps to position 5.
            activity.spinSize.setSelection(activity.textSizes.indexOf(Integer.valueOf(size)));
            // keep the current font when the given one is not in the list
            int fontIndex = activity.spinFont.getSelectedItemPosition();
            // Linear search by file name. The first match wins.
            for (int i = 0; i < activity.fontFiles.length; i++) {
                if (font.equals(activity.fontFiles[i])) {
                    fontIndex = i;
                    break;
                }
            }
            activity.spinFont.setSelection(fontIndex);
        }
        // Focus goes to the text box and the editor is shown. Index -1 removes the highlight from
        // the category bar.
        activity.editText.requestFocus();
        activity.layoutAddText.setVisibility(View.VISIBLE);
        activity.categoryAdapter.setSelectedIndex(-1);
        activity.categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Show a text over a frame
     */
    static void showDynamicText(CreateDynamicAvatarActivity activity, String text, int size, int color, int background,
            String font, View dynamicText, TextView txtContent, ImageView imgDelete, TouchImageView imgAvatar,
            MyFrameLayout frame) {
        // The delete button starts hidden. The touch listener receives the text settings, the
        // frame and the avatar view, and the delete listener receives the whole text container.
        imgDelete.setVisibility(View.GONE);
        txtContent.setText(text);
        // The one-argument setTextSize takes scaled pixels (sp), so the size list values are sp.
        txtContent.setTextSize(size);
        txtContent.setTextColor(color);
        txtContent.setBackgroundColor(background);
        // Loads the typeface by file name from the fonts asset folder. A missing file makes
        // createFromAsset throw.
        txtContent.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/" + font));
        dynamicText.setOnTouchListener(new PreviewTouchListener(activity, imgDelete, text, size, color, background,
                font, imgAvatar, frame));
        imgDelete.setOnClickListener(new HideViewOnClickListener(activity, dynamicText));
        // The text is moved to the top of its frame with zero margins, which drops any earlier
        // position.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dynamicText.getLayoutParams();
        params.gravity = Gravity.TOP;
        params.setMargins(0, 0, 0, 0);
        dynamicText.setLayoutParams(params);
        dynamicText.setVisibility(View.VISIBLE);
        // The keyboard opened for the editor is closed once the text is placed.
        hideKeyboard(activity);
    }

    /**
     * Check whether the first slots have an image
     *
     * @param count number of slots to check
     */
    static boolean areSlotsFilled(CreateDynamicAvatarActivity activity, int count) {
        // Checks frames 0 to count - 1 in order and stops at the first empty one. A count of 0
        // returns true, and a count above 4 throws IndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            if ((int) activity.slotFilled.get(i) == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Handle the server response after uploading the avatar
     */
    static void handleUploadResponse(CreateDynamicAvatarActivity activity, String response) {
        // An empty response, a JSON error or a missing field each end in the generic error toast.
        // A null response throws from compareTo, and that exception is caught the same way.
        try {
            if (response.compareTo("") != 0) {
                JSONObject object = new JSONObject(response);
                String errorCode = object.getString("errorCode");
                // errorCode 0 means success. The avatar url and id are kept on the activity and
                // passed, together with an emoticon string built as in previewEmoticon, to
                // FinishCreateAvatarActivity under request code 7, which onActivityResult handles.
                if (errorCode.equals("0")) {
                    activity.avatarUrl = object.getString("avatar_url");
                    activity.avatarId = object.getInt("avatarId");
                    int frameCount = activity.countSelected();
                    int delay = activity.computeDelay();
                    String count = Integer.toString(frameCount);
                    String lastFrame = Integer.toString(frameCount - 1);
                    String emoticon = activity.getResources()
                            .getString(R.string.emo_default, count, "5000", Integer.valueOf(delay), lastFrame);
                    Intent intent = new Intent(activity, FinishCreateAvatarActivity.class);
                    intent.putExtra("avatar_url", activity.avatarUrl);
                    intent.putExtra("avatarId", activity.avatarId);
                    intent.putExtra("emoticon", emoticon);
                    activity.startActivityForResult(intent, 7);
                    activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                } else if (errorCode.equals("401")) {
                    // Code 401 offers a retry through AppUtils. Any other code shows the server's
                    // message text.
                    AppUtils.showRetryDialog(activity);
                } else {
                    AppUtils.showCenteredToast(activity, object.getString("message"));
                }
            } else {
                AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
            }
        } catch (Exception e) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
        }
    }

    /**
     * Ask where to pick the image from
     */
    static void showPickImageDialog(CreateDynamicAvatarActivity activity) {
        // The options are camera first, then gallery. The choice listener receives the dialog
        // along with the activity.
        String title = activity.getResources().getString(R.string.ca_pickimage_title);
        String[] options = {activity.getResources().getString(R.string.st_pickfromcamera),
                activity.getResources().getString(R.string.st_pickfromgallery)};
        ChoiceDialog choiceDialog = new ChoiceDialog(activity, title, options);
        choiceDialog.setOnOptionClickListener(new DynamicAvatarChoiceItemClickListener(activity, choiceDialog));
        choiceDialog.show();
    }

    /**
     * Apply the theme at the given position to the selected slots, or to all slots when none is selected;
     * position 0 removes the themes
     */
    static void applyTheme(CreateDynamicAvatarActivity activity, int position) {
        // Position 0 in the theme list removes all themes. Any higher position applies the theme
        // at that position.
        if (position > 0) {
            AvatarTheme theme = (AvatarTheme) activity.avatars.get(position);
            String url = theme.getImagePath();
            if (url == null || url.equals("") || (!url.contains("http://") && !url.contains("https://"))) {
                url = "http://" + url;
            }
            try {
                ArrayList selectedSlots = new ArrayList<>();
                // Selection counts only while at least one theme overlay is visible. Otherwise, or
                // when no slot is selected, the theme goes to all four frames.
                if (activity.imgTheme1.getVisibility() == View.VISIBLE || activity.imgTheme2.getVisibility() == View.VISIBLE
                        || activity.imgTheme3.getVisibility() == View.VISIBLE
                        || activity.imgTheme4.getVisibility() == View.VISIBLE) {
                    if (((AvatarTheme) activity.slots.get(0)).isSelected()) {
                        selectedSlots.add(1);
                    }
                    if (((AvatarTheme) activity.slots.get(1)).isSelected()) {
                        selectedSlots.add(2);
                    }
                    if (((AvatarTheme) activity.slots.get(2)).isSelected()) {
                        selectedSlots.add(3);
                    }
                    if (((AvatarTheme) activity.slots.get(3)).isSelected()) {
                        selectedSlots.add(4);
                    }
                }
                if (selectedSlots.size() > 0) {
                    // Only selected frames are changed. Each one gets the overlay image, has its
                    // indicator moved to the theme point, and has its slot marked with the current
                    // category and as selected. The overlay views are not made visible here.
                    if (selectedSlots.contains(1)) {
                        activity.positionPreview(theme, 1);
                        Picasso.with(activity).load(url).into(activity.imgTheme1);
                        activity.selectSlot(activity.categoryId, 0, true);
                    }
                    if (selectedSlots.contains(2)) {
                        activity.positionPreview(theme, 2);
                        Picasso.with(activity).load(url).into(activity.imgTheme2);
                        activity.selectSlot(activity.categoryId, 1, true);
                    }
                    if (selectedSlots.contains(3)) {
                        activity.positionPreview(theme, 3);
                        Picasso.with(activity).load(url).into(activity.imgTheme3);
                        activity.selectSlot(activity.categoryId, 2, true);
                    }
                    if (selectedSlots.contains(4)) {
                        activity.positionPreview(theme, 4);
                        Picasso.with(activity).load(url).into(activity.imgTheme4);
                        activity.selectSlot(activity.categoryId, 3, true);
                    }
                } else {
                    // Applying the theme to every frame also makes each overlay visible.
                    // Afterwards all selections are cleared and the current category is stored in
                    // every slot.
                    Picasso.with(activity).load(url).into(activity.imgTheme1);
                    activity.imgTheme1.setVisibility(View.VISIBLE);
                    activity.positionPreview(theme, 1);
                    Picasso.with(activity).load(url).into(activity.imgTheme2);
                    activity.imgTheme2.setVisibility(View.VISIBLE);
                    activity.positionPreview(theme, 2);
                    Picasso.with(activity).load(url).into(activity.imgTheme3);
                    activity.imgTheme3.setVisibility(View.VISIBLE);
                    activity.positionPreview(theme, 3);
                    Picasso.with(activity).load(url).into(activity.imgTheme4);
                    activity.imgTheme4.setVisibility(View.VISIBLE);
                    activity.positionPreview(theme, 4);
                    activity.resetSlots(activity.categoryId, false);
                }
            } catch (Exception e) {
            }
        } else {
            // Removing themes hides each overlay, recenters its indicator with zero margins and
            // clears its selection background. Every slot index is then set to -1, so
            // hasSameThemeInAllSlots returns false.
            activity.imgTheme1.setVisibility(View.GONE);
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) activity.imgIndicator1.getLayoutParams();
            params1.gravity = Gravity.CENTER;
            params1.setMargins(0, 0, 0, 0);
            activity.imgIndicator1.setLayoutParams(params1);
            activity.imgSelected1.setBackgroundResource(android.R.color.transparent);
            activity.imgTheme2.setVisibility(View.GONE);
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) activity.imgIndicator2.getLayoutParams();
            params2.gravity = Gravity.CENTER;
            params2.setMargins(0, 0, 0, 0);
            activity.imgIndicator2.setLayoutParams(params2);
            activity.imgSelected2.setBackgroundResource(android.R.color.transparent);
            activity.imgTheme3.setVisibility(View.GONE);
            FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) activity.imgIndicator3.getLayoutParams();
            params3.gravity = Gravity.CENTER;
            params3.setMargins(0, 0, 0, 0);
            activity.imgIndicator3.setLayoutParams(params3);
            activity.imgSelected3.setBackgroundResource(android.R.color.transparent);
            activity.imgTheme4.setVisibility(View.GONE);
            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) activity.imgIndicator4.getLayoutParams();
            params4.gravity = Gravity.CENTER;
            params4.setMargins(0, 0, 0, 0);
            activity.imgIndicator4.setLayoutParams(params4);
            activity.imgSelected4.setBackgroundResource(android.R.color.transparent);
            activity.resetSlots(-1, false);
        }
    }

    /**
     * Parse the topics returned by the server
     */
    static void handleTopicsResponse(CreateDynamicAvatarActivity activity, String response) {
        // Appends parsed albums to allAlbums, which loadTopics cleared before the request. The
        // return inside try still runs the finally block, so updateTopicsView is called once on
        // every path, success or failure.
        try {
            if (response.compareTo("") != 0) {
                JSONObject object = new JSONObject(response);
                String errorCode = object.getString("errorCode");
                // errorCode 0 is success, 1 means no data, 401 means unauthorized, and anything
                // else is a generic failure. Success clears only loadFailed.
                if (errorCode.equals("0")) {
                    // Items sit under data.items. A malformed item throws and turns the whole load
                    // into a failure, and the albums parsed so far stay in allAlbums.
                    JSONArray items = object.getJSONObject("data").getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        activity.allAlbums.add(new AvatarAlbum(items.getJSONObject(i)));
                    }
                    activity.loadFailed = false;
                    return;
                }
                if (errorCode.equals("1")) {
                    activity.noData = true;
                    activity.loadFailed = true;
                } else if (errorCode.equals("401")) {
                    activity.unauthorized = true;
                    activity.loadFailed = true;
                } else {
                    activity.loadFailed = true;
                }
            } else {
                activity.loadFailed = true;
            }
        } catch (Exception e) {
            activity.loadFailed = true;
        } finally {
            activity.updateTopicsView();
        }
    }

    /**
     * Static route to the private loadThemes.
     */
    static void requestThemes(CreateDynamicAvatarActivity activity, int categoryId) {
        activity.loadThemes(categoryId);
    }

    /**
     * Parse the themes of a category returned by the server
     */
    static void handleThemesResponse(CreateDynamicAvatarActivity activity, String response) {
        // Works like handleTopicsResponse, but for themes. Items go into allAvatars, which
        // loadThemes cleared, and updateThemesView runs from the finally block on every path.
        try {
            if (response.compareTo("") != 0) {
                JSONObject object = new JSONObject(response);
                String errorCode = object.getString("errorCode");
                if (errorCode.equals("0")) {
                    JSONArray items = object.getJSONObject("data").getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        activity.allAvatars.add(new AvatarTheme(items.getJSONObject(i)));
                    }
                    activity.loadFailed = false;
                    return;
                }
                if (errorCode.equals("1")) {
                    activity.noData = true;
                    activity.loadFailed = true;
                } else if (errorCode.equals("401")) {
                    activity.unauthorized = true;
                    activity.loadFailed = true;
                } else {
                    activity.loadFailed = true;
                }
            } else {
                activity.loadFailed = true;
            }
        } catch (Exception e) {
            activity.loadFailed = true;
        } finally {
            activity.updateThemesView();
        }
    }

    /**
     * Clears noConnection. Both view-update methods test this flag before any other, so while it
     * stays set every failure reads as no connection.
     */
    static void resetNoConnection(CreateDynamicAvatarActivity activity, boolean value) {
        activity.noConnection = false;
    }

    /**
     * Clears noData, the second flag in the message order.
     */
    static void resetNoData(CreateDynamicAvatarActivity activity, boolean value) {
        activity.noData = false;
    }

    /**
     * Clears exitRequested, so the next back or home press only shows the warning again.
     */
    static void resetExitRequested(CreateDynamicAvatarActivity activity, boolean value) {
        activity.exitRequested = false;
    }

    /**
     * Slide the bottom layout in
     */
    static void showBottomLayout(CreateDynamicAvatarActivity activity) {
        // Only a gone layout is animated in, so repeated calls do not replay the slide.
        if (activity.layoutBottom.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                    R.anim.slide_in_bottom);
            activity.layoutBottom.setAnimation(animation);
            activity.layoutBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slide the bottom layout out
     */
    static void hideBottomLayout(CreateDynamicAvatarActivity activity) {
        // Only a visible layout is animated out, so repeated calls do not replay the slide.
        if (activity.layoutBottom.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                    R.anim.slide_out_bottom);
            // Hiding attaches the slide-out animation first, then sets GONE.
            activity.layoutBottom.setAnimation(animation);
            activity.layoutBottom.setVisibility(View.GONE);
        }
    }
}
