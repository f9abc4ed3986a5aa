/*
 * Builds and uploads a static avatar. The user takes a photo or picks an image, crops it to 4:3,
 * and can lay a server-supplied theme and styled text items over it inside a frame sized to the
 * screen. onCreate starts by loading theme categories, and a good category result then loads the
 * themes of the first category. The shared flags loadFailed, noData, unauthenticated and
 * noConnection carry each load's outcome into updateCategoryView or updateThemeView. On the create
 * menu item, the frame is drawn to a bitmap, scaled to 400x300, JPEG-compressed, Base64-encoded
 * and posted; a successful reply opens the finish screen under request code 7.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.toolbox.Volley;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AvatarAlbum;
import com.jalrolix.xcode.model.AvatarTheme;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.HorizontalListView;
import com.jalrolix.xcode.utils.ImageUtils;
import com.jalrolix.xcode.utils.MyFrameLayout;
import com.jalrolix.xcode.utils.TouchImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CategoryAdapter;
import unnamed.ConfirmDialog;
import unnamed.FontAdapter;
import unnamed.MessageDialog;
import unnamed.ChoiceDialog;
import unnamed.ThemeAdapter;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Each listener object wired in onCreate receives this activity instance. Request codes 1
 * (camera), 2 (gallery), 7 (finish screen) and Crop.REQUEST_CROP are all routed through
 * onActivityResult.
 */
public class CreateStaticAvatarActivity extends AppCompatActivity {

    //LinearLayout
    private LinearLayout mainLayout;

    //Image
    MyFrameLayout rootLayout;
    /**
     * Shows the cropped image once it is decoded at frame size in onActivityResult; its height is
     * forced to frameHeight in onCreate.
     */
    TouchImageView avatarImage;
    /**
     * Hidden in onCreate and shown only when showTheme gets a position above 0.
     */
    ImageView themeImage;
    /**
     * Positioned by showTheme, and hidden while the frame is drawn for upload so it stays out of
     * the uploaded image.
     */
    ImageView indicatorImage;

    //Category & Theme list view
    LinearLayout bottomLayout;
    LinearLayout addTextMenu;
    /**
     * Shared by category and theme loading; the update methods write whichever error applies into
     * it.
     */
    TextView errorText;
    ProgressBar loadingBar;
    private HorizontalListView categoryView;
    private ThemeAdapter themeAdapter;
    CategoryAdapter categoryAdapter;
    GridView themeGrid;
    /**
     * The parse methods fill the all* lists, and the update methods copy them into themes and
     * categories. The adapters were built on themes and categories, so those two lists must be
     * changed in place and never reassigned.
     */
    ArrayList allThemes;
    ArrayList themes;
    ArrayList allCategories;
    ArrayList categories;

    //Add text panel
    ScrollView addTextPanel;
    EditText textInput;
    ImageView colorButton;
    ImageView bgColorButton;
    private ImageButton deleteTextButton;
    private ImageButton acceptTextButton;
    Spinner sizeSpinner;
    Spinner fontSpinner;
    FontAdapter sizeAdapter;
    FontAdapter fontAdapter;
    /**
     * Holds the sizes 14 to 40 in steps of 2 (14 entries), filled in onCreate.
     */
    ArrayList fontSizes;
    /**
     * Read from the fonts_file array and indexed in parallel with the fonts_name array that the
     * font spinner displays.
     */
    String[] fontFiles;

    //Text colors
    int textColor = -1;
    int backgroundColor = -9777261;

    //Volley
    RequestQueue requestQueue;

    //CheckBox
    private CheckBox publicCheckBox;

    //Integer
    private int screenWidth;
    /**
     * 40 dp converted to pixels in onCreate and taken off the screen width to size the frame.
     */
    private int horizontalMargin;
    /**
     * frameHeight is always frameWidth * 3 / 4, matching the 4:3 crop aspect and the 400x300
     * upload size.
     */
    int frameWidth, frameHeight;

    //Theme Category
    int themeCategoryId;

    //Created avatar
    String avatarUrl;
    /**
     * Both come from a successful upload reply and are passed on to the finish screen.
     */
    int avatarId;

    //Back pressed
    boolean exitPending = false;

    /**
     * Load categories from server
     */
    final void loadCategories() {
        // Without a network the request is skipped and the error view is shown directly with the
        // no-connection text.
        if (AppUtils.isNetworkAvailable(CreateStaticAvatarActivity.this)) {
            // Cleared before the request because parseCategories only appends, so a retry would
            // otherwise duplicate categories.
            allCategories.clear();
            // Stale error flags from an earlier attempt are reset so they cannot pick the wrong
            // message for this result.
            noConnection = noData = unauthenticated = false;
            // Posts to the theme topics endpoint; the response and the error go to the two
            // listener objects built here.
            TokenStringRequest avatarQuery = new TokenStringRequest(this, Request.Method.POST, ApiEndpoints.themeTopicsUrl, new ContentResponseListener(this), new ContentErrorListener(this));
            requestQueue.add(avatarQuery);
        } else {
            loadFailed = true;
            // noConnection is checked first in updateCategoryView, so this message wins over any
            // leftover noData or unauthenticated flag.
            noConnection = true;
            updateCategoryView();
        }
    }

    /**
     * Load all themes of a category
     * @param id -> Category ID
     */
    void loadThemes(int id) {
        this.themeCategoryId = id;
        if (AppUtils.isNetworkAvailable(CreateStaticAvatarActivity.this)) {
            // Cancels any pending themes request for a previously chosen category, so its late
            // reply cannot append to the freshly cleared allThemes.
            requestQueue.cancelAll("LOAD_THEMESINCATE");
            allThemes.clear();
            noConnection = noData = unauthenticated = false;
            // Sends the category id with the request; the tag set next is what the cancelAll above
            // matches.
            TopicStringRequest avatarQuery = new TopicStringRequest(this, Request.Method.POST,
                    ApiEndpoints.themesInCateUrl, new ListResponseListener(this), new ListErrorListener(this), id);
            avatarQuery.setTag("LOAD_THEMESINCATE");
            requestQueue.add(avatarQuery);
        } else {
            loadFailed = true;
            noConnection = true;
            // The same no-connection display as for categories, but it leaves the bottom layout as
            // it is.
            updateThemeView();
        }
    }

    /**
     * Upload the avatar to server
     * @param bgType -> Not used
     * @param pngAvatar -> Base64-encoded avatar frame
     */
    final void uploadAvatar(int bgType, String pngAvatar) {
        if (AppUtils.isNetworkAvailable(CreateStaticAvatarActivity.this)) {
            // The public checkbox becomes 1 or 0 for the request.
            int isPublic = publicCheckBox.isChecked() ? 1 : 0;
            // The dialog cannot be cancelled by touch or back, and it is handed to both upload
            // listeners; nothing in this method dismisses it.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getResources().getString(R.string.str_processing));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            StaticAvatarUploadRequest uploadRequest = new StaticAvatarUploadRequest(this, Request.Method.POST, ApiEndpoints.uploadStaticAvatarUrl,
                    new AvatarUploadResponseListener(this, dialog), new AvatarUploadErrorListener(this, dialog), pngAvatar, isPublic);
            requestQueue.add(uploadRequest);
        } else {
            // Without a network only a toast is shown and the encoded image is dropped; the user
            // must press create again.
            AppUtils.showCenteredToast(CreateStaticAvatarActivity.this, getResources().getString(R.string.no_connection));
        }
    }

    //Flag
    boolean loadFailed = false;
    boolean noData = false;
    boolean unauthenticated = false;
    boolean noConnection = false;
    /**
     * Set only by updateCategoryView: true when it shows an error or empty state, false when
     * categories were loaded.
     */
    boolean errorShown = false;

    /**
     * Hide the soft keyboard
     * @param activity -> Instance of an activity
     */
    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus returns null when no view has focus; the resulting exception is
        // swallowed, so the call is then a no-op.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            //Do nothing
        }
    }

    /**
     * Attach the keyboard hiding function to views
     * @param view -> A view
     */
    private void attachHideKeyboard(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {view.setOnTouchListener(new StaticAvatarTouchListener(this));}
    }

    /**
     * Take a photo with the camera into the temporary capture file
     */
    void openCamera() {
        // The capture goes to a fixed file at the root of external storage; request code 1 brings
        // control back to onActivityResult.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File temFile = new File(Environment.getExternalStorageDirectory(), "/tem_camera_item.jpg");
        try {
            // A failure to create the file is ignored, and the camera is still started with its
            // Uri.
            temFile.createNewFile();
        } catch (IOException ignored) {
        }
        imageUri = Uri.fromFile(temFile);
        // The output extra tells the camera app to write the full image to imageUri rather than
        // return only a thumbnail.
        intent.putExtra("output", imageUri);
        try {
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pick an image from the gallery
     */
    void openGallery() {
        // SelectImageActivity is expected to return the picked file path in the image_url extra,
        // read under request code 2.
        startActivityForResult(new Intent(this, SelectImageActivity.class), 2);
        overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    /**
     * Show the selected theme over the avatar and move the indicator to its position
     * @param position -> Position in the theme list, 0 for none
     */
    void showTheme(int position) {
        // Position 0 and negative positions mean no theme: the overlay is hidden and the indicator
        // goes back to the centre.
        if (position > 0) {
            AvatarTheme theme = (AvatarTheme) themes.get(position);
            themeImage.setVisibility(View.VISIBLE);
            Picasso.with(this).load(theme.getImagePath()).into(themeImage);
            // The indicator is taken to be 50 dp square, so half of that centres it on the theme
            // point.
            int indicatorSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
            //Theme positions are given for a 400x300 frame
            int left = theme.getImageX() * frameWidth / 400 - indicatorSize / 2;
            // Theme coordinates are scaled from the 400x300 space to the on-screen frame, and half
            // the indicator size is subtracted so the indicator is centred on the point.
            // Multiplying before dividing keeps integer precision. Example: frameWidth 960,
            // imageX 200, indicator 150 px gives 200*960/400 - 75 = 405.
            int top = theme.getImageY() * frameHeight / 300 - indicatorSize / 2;
            // Margins act as an offset from the top-left corner only because gravity is set to
            // TOP|LEFT next.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicatorImage.getLayoutParams();
            layoutParams.setMargins(left, top, 0, 0);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            indicatorImage.setLayoutParams(layoutParams);
        } else {
            themeImage.setVisibility(View.GONE);
            // Zeroed margins plus CENTER gravity put the indicator back in the middle of the
            // frame.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicatorImage.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, 0, 0, 0);
            indicatorImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Handle the server response of an avatar upload
     * @param response -> Raw response
     */
    void handleUploadResponse(String response) {
        // Empty replies, a missing errorCode and invalid JSON all end in the generic error toast.
        try {
            if (response.compareTo("") != 0) {
                JSONObject object = new JSONObject(response);
                String errorCode = object.getString("errorCode");
                // errorCode 0 is success, 401 asks the user to retry, and any other code shows the
                // server's message field.
                if (errorCode.equals("0")) {
                    avatarUrl = object.getString("avatar_url");
                    avatarId = object.getInt("avatarId");
                    // These values fill the format arguments of the emo_static_default string that
                    // is passed to the finish screen.
                    String first = Integer.toString(1);
                    String last = Integer.toString(0);
                    String emoticon = getResources()
                            .getString(R.string.emo_static_default, first, "5000", Integer.valueOf(2500), last);
                    Intent intent = new Intent(this, FinishCreateAvatarActivity.class);
                    intent.putExtra("avatar_url", avatarUrl);
                    intent.putExtra("avatarId", avatarId);
                    intent.putExtra("emoticon", emoticon);
                    // Request code 7 is read in onActivityResult, where the returned type decides
                    // whether to close or restart this screen.
                    startActivityForResult(intent, 7);
                    overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                } else if (errorCode.equals("401")) {
                    AppUtils.showRetryDialog(this);
                } else {
                    AppUtils.showCenteredToast(this, object.getString("message"));
                }
            } else {
                AppUtils.showCenteredToast(this, getResources().getString(R.string.error));
            }
        } catch (Exception e) {
            AppUtils.showCenteredToast(this, getResources().getString(R.string.error));
        }
    }

    /**
     * Add a text item over the avatar
     * @param text -> Text content
     * @param size -> Text size
     * @param color -> Text color
     * @param bgColor -> Text background color
     * @param fontFile -> Font file in the assets fonts folder
     */
    void addTextItem(String text, int size, int color, int bgColor, String fontFile) {
        // Inflated with no parent, so the layout params must be set explicitly before the view is
        // added.
        View textItem = getLayoutInflater().inflate(R.layout.add_text_item, null, false);
        TextView contentText = textItem.findViewById(R.id.txtContent);
        ImageView deleteImage = textItem.findViewById(R.id.imgDelete);
        // The delete icon starts hidden; it is handed to the item's touch listener, and clicking
        // it removes this item through RemoveViewClickListener.
        deleteImage.setVisibility(View.GONE);
        contentText.setText(text);
        contentText.setTextSize(size);
        contentText.setTextColor(color);
        contentText.setBackgroundColor(bgColor);
        // createFromAsset throws when fonts/<fontFile> is not in the assets; a new Typeface is
        // created for every item.
        contentText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFile));
        // Padding of 6 dp left and right and 2 dp top and bottom, converted to pixels so it looks
        // the same on any density.
        int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, getResources().getDisplayMetrics());
        int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
        contentText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textItem.setOnTouchListener(new ImageViewTouchListener(this, deleteImage));
        deleteImage.setOnClickListener(new RemoveViewClickListener(this, textItem));
        textItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adding the item to rootLayout puts it inside the area that is drawn into the uploaded
        // bitmap.
        rootLayout.addView(textItem);
        hideKeyboard(this);
    }

    /**
     * Ask whether to take the image from the camera or the gallery
     */
    void showPickImageDialog() {
        String title = getResources().getString(R.string.ca_pickimage_title);
        // The option order is camera then gallery; the item listener gets the dialog so it can act
        // on the chosen index.
        String[] options = {getResources().getString(R.string.st_pickfromcamera),
                getResources().getString(R.string.st_pickfromgallery)};
        ChoiceDialog dialog = new ChoiceDialog(this, title, options);
        dialog.setOnItemClickListener(new StaticAvatarDialogItemClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Parse the categories response and update the view
     * @param response -> Raw response
     */
    void parseCategories(String response) {
        // Whatever happens, the finally block calls updateCategoryView, so the view always
        // reflects this reply, even after an exception.
        try {
            if (response.compareTo("") != 0) {
                JSONObject object = new JSONObject(response);
                String errorCode = object.getString("errorCode");
                // Code 0 appends each item; code 1 means no data; 401 means unauthenticated;
                // anything else, an empty reply or a parse error only sets loadFailed.
                if (errorCode.equals("0")) {
                    JSONArray items = object.getJSONObject("data").getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        // Items are appended to the list loadCategories cleared; if one item fails
                        // to parse, the ones before it stay and loadFailed is set.
                        allCategories.add(new AvatarAlbum(items.getJSONObject(i)));
                    }
                    loadFailed = false;
                } else if (errorCode.equals("1")) {
                    noData = true;
                    loadFailed = true;
                } else if (errorCode.equals("401")) {
                    unauthenticated = true;
                    loadFailed = true;
                } else {
                    loadFailed = true;
                }
            } else {
                loadFailed = true;
            }
        } catch (Exception e) {
            loadFailed = true;
        } finally {
            updateCategoryView();
        }
    }

    /**
     * Parse the themes response and update the view
     * @param response -> Raw response
     */
    void parseThemes(String response) {
        // Same decision rules as parseCategories, but the result goes to allThemes and
        // updateThemeView is always called.
        try {
            if (response.compareTo("") != 0) {
                JSONObject object = new JSONObject(response);
                String errorCode = object.getString("errorCode");
                if (errorCode.equals("0")) {
                    JSONArray items = object.getJSONObject("data").getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        allThemes.add(new AvatarTheme(items.getJSONObject(i)));
                    }
                    loadFailed = false;
                } else if (errorCode.equals("1")) {
                    noData = true;
                    loadFailed = true;
                } else if (errorCode.equals("401")) {
                    unauthenticated = true;
                    loadFailed = true;
                } else {
                    loadFailed = true;
                }
            } else {
                loadFailed = true;
            }
        } catch (Exception e) {
            loadFailed = true;
        } finally {
            updateThemeView();
        }
    }

    /**
     * Slide the bottom layout in
     */
    void showBottomLayout() {
        // The visibility check keeps the slide animation from replaying when the layout is already
        // showing.
        if (bottomLayout.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
            bottomLayout.setAnimation(animation);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slide the bottom layout out
     */
    void hideBottomLayout() {
        // Only a visible layout is animated out, so repeated calls do nothing.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
            bottomLayout.setAnimation(animation);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pick the text color
     */
    void pickTextColor() {
        // The dialog starts at the current textColor; the result goes to ColorPickerListener.
        new AmbilWarnaDialog(this, textColor, true, new ColorPickerListener(this)).show();
    }

    /**
     * Pick the text background color
     */
    void pickBackgroundColor() {
        // The same picker, seeded with backgroundColor, with its result going to a separate
        // listener.
        new AmbilWarnaDialog(this, backgroundColor, true, new StaticAvatarColorPickListener(this)).show();
    }

    /**
     * Update the category view from raw values
     */
    final void updateCategoryView() {
        // Any category refresh closes the add-text panel first.
        addTextPanel.setVisibility(View.GONE);
        if (loadFailed) {
            errorShown = true;
            // Message priority: no connection, then no data, then unauthenticated, then a generic
            // retry text.
            if (noConnection) errorText.setText(getResources().getString(R.string.no_connection_has_retry));
            else if (noData)  errorText.setText(getResources().getString(R.string.no_data));
            else if (unauthenticated) errorText.setText(getResources().getString(R.string.un_authenticated_has_retry));
            else errorText.setText(getResources().getString(R.string.error_has_retry));
            errorText.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            themeGrid.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            // An empty list after a successful code is shown as no data, and the bottom layout
            // stays hidden.
            if (allCategories.size() > 0) {
                errorShown = false;
                categories.clear();
                categories.addAll(allCategories);
                categoryAdapter.notifyDataSetChanged();
                bottomLayout.setVisibility(View.VISIBLE);
                // The first category becomes the selection and its themes are requested at once,
                // chaining the category load into the theme load.
                themeCategoryId = ((AvatarAlbum)categories.get(0)).getAlbumId();
                loadThemes(themeCategoryId);
            } else {
                errorShown = true;
                errorText.setText(getResources().getString(R.string.no_data));
                errorText.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                themeGrid.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Update the theme view from raw values
     */
    final void updateThemeView() {
        // Unlike the category update, this leaves bottomLayout and errorShown unchanged.
        addTextPanel.setVisibility(View.GONE);
        if (loadFailed) {
            if (noConnection) errorText.setText(getResources().getString(R.string.no_connection_has_retry));
            else if (noData)  errorText.setText(getResources().getString(R.string.no_data));
            else if (unauthenticated) errorText.setText(getResources().getString(R.string.un_authenticated_has_retry));
            else errorText.setText(getResources().getString(R.string.error_has_retry));
            errorText.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            themeGrid.setVisibility(View.GONE);
        } else {
            // On success the copy goes into the adapter's own list, and the error text and spinner
            // are hidden so only the grid shows.
            if (allThemes.size() > 0) {
                themes.clear();
                themes.addAll(allThemes);
                themeAdapter.notifyDataSetChanged();
                errorText.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                themeGrid.setVisibility(View.VISIBLE);
            } else {
                errorText.setText(getResources().getString(R.string.no_data));
                errorText.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                themeGrid.setVisibility(View.GONE);
            }
        }
    }

    //Flag
    private boolean hasImage = false;

    //JPEG compression quality
    int quality2 = 100;

    //Capture file uri
    Uri imageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; resultCode 404 is a custom signal that shows the
        // image format error.
        if (resultCode == Activity.RESULT_OK) {
            File temFile;
            Uri mPictureUri;
            Bitmap decodedBitmap;

            switch (requestCode) {

                case 1: //Capture image successfully
                    // Rebuilds the capture file path given to the camera in openCamera, so it can
                    // be the crop source.
                    temFile = new File(Environment.getExternalStorageDirectory(), "/tem_camera_item.jpg");
                    try {
                        temFile.createNewFile();
                    } catch (IOException ignored) {
                    }
                    imageUri = Uri.fromFile(temFile);
                    // Both branches crop into this same preview file at 4:3, the shape of the
                    // frame.
                    File temPreviewFile = new File(Environment.getExternalStorageDirectory(), "/tem_preview_item.jpg");
                    try {
                        temPreviewFile.createNewFile();
                    } catch (IOException ignored) {
                    }
                    mPictureUri = Uri.fromFile(temPreviewFile);
                    Crop.of(imageUri, mPictureUri).withAspect(4, 3).start(this);
                    break;

                case 2: //Load image successfully
                    // The picked file path comes back in the image_url extra and becomes the crop
                    // source.
                    String imageUrl = data.getStringExtra("image_url");
                    imageUri = Uri.fromFile(new File(imageUrl));
                    temPreviewFile = new File(Environment.getExternalStorageDirectory(), "/tem_preview_item.jpg");
                    try {
                        temPreviewFile.createNewFile();
                    } catch (IOException ignored) {
                    }
                    mPictureUri = Uri.fromFile(temPreviewFile);
                    Crop.of(imageUri, mPictureUri).withAspect(4, 3).start(this);
                    break;

                case 7: //Create avatar
                    // A missing type defaults to 7, which just closes this screen; any other value
                    // restarts it with the same intent, giving a fresh editor.
                    int resultType = data.getIntExtra("type", 7);
                    if (resultType == 7) {
                        finish();
                    } else {
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);
                    }
                    break;

                case Crop.REQUEST_CROP: //Crop over
                    Bundle myExtra = data.getExtras();
                    String mPhotoPath = Environment.getExternalStorageDirectory() + "/tem_preview_item.jpg";
                    if (myExtra != null) {
                        // The cropped file is decoded sampled toward frameWidth by frameHeight, so
                        // a large photo is not loaded at full size.
                        decodedBitmap = ImageUtils.decodeSampledBitmap(mPhotoPath, frameWidth, frameHeight);
                        avatarImage.setImageBitmap(decodedBitmap);
                        hasImage = true;
                    }
                    try {
                        // The preview file is deleted whether or not the result carried extras, so
                        // a later crop starts from a new file.
                        File deleteFile = new File(mPhotoPath);
                        if (deleteFile.exists()) {
                            //noinspection ResultOfMethodCallIgnored
                            deleteFile.delete();
                        }
                    } catch (Exception ignored) {
                    }
                    break;
            }
        } else if (resultCode == 404) {
            AppUtils.showCenteredToast(this, getResources().getString(R.string.image_format_error));
        }
    }

    /**
     * Catch Back Button Pressed
     */
    @Override
    public void onBackPressed() {
        // Back closes the screen only while exitPending is still set; the first press schedules
        // DelayedHideRunnable 2000 ms later.
        if (exitPending) {
            super.onBackPressed();
            this.overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
        } else {
            exitPending = true;
            AppUtils.showCenteredToast(CreateStaticAvatarActivity.this, getResources().getString(R.string.mes_exit_activity));
            new Handler().postDelayed(new DelayedHideRunnable(this), 2000);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_static_avatar);

        // The status bar color call needs API 21, so it is guarded here and lint is silenced by
        // the annotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Toolbar myToolbar = findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.ca_create_static));

        // One Volley queue for this activity; loadThemes cancels by tag within it.
        requestQueue = Volley.newRequestQueue(this);

        publicCheckBox = this.findViewById(R.id.cbPublic);
        mainLayout = this.findViewById(R.id.layoutMain);
        rootLayout = this.findViewById(R.id.layoutRoot);
        avatarImage = this.findViewById(R.id.imgAvatar);
        themeImage = this.findViewById(R.id.imgTheme);
        themeImage.setVisibility(View.GONE);
        indicatorImage = this.findViewById(R.id.imgIndicator);
        bottomLayout = this.findViewById(R.id.layoutBottom);
        addTextMenu = this.findViewById(R.id.menuAddText);
        errorText = this.findViewById(R.id.txtErrorTheme);
        loadingBar = this.findViewById(R.id.pgLoadingTheme);

        WindowManager wm = (WindowManager) this.getWindowManager();
        int sdk = android.os.Build.VERSION.SDK_INT;
        // getSize needs API 13; older versions fall back to the deprecated getWidth.
        if(sdk >= 13) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
        } else {
            screenWidth = wm.getDefaultDisplay().getWidth();
        }

        // For example, a 1080 px wide screen at density 3 gives a 120 px margin, a 960 px
        // frameWidth and a 720 px frameHeight.
        horizontalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, this.getResources().getDisplayMetrics());
        frameWidth = screenWidth - horizontalMargin;
        frameHeight = frameWidth * 3 / 4;
        // Both the image and the frame container get the computed height, so drawing rootLayout
        // yields a 4:3 bitmap.
        avatarImage.getLayoutParams().height = frameHeight;
        rootLayout.getLayoutParams().height = frameHeight;

        addTextPanel = findViewById(R.id.layoutAddText);
        textInput = findViewById(R.id.popup_edit_edittext);
        colorButton = this.findViewById(R.id.imgColor);
        bgColorButton = this.findViewById(R.id.imgBgColor);
        deleteTextButton = this.findViewById(R.id.imgDelText);
        acceptTextButton = this.findViewById(R.id.imgAcceptText);
        sizeSpinner = this.findViewById(R.id.spinSize);

        fontSizes = new ArrayList();
        // Adds 14, 16 and so on up to 40; the labels built next use the same order, so spinner
        // position i means fontSizes.get(i).
        for (int i=14; i<=40; i+=2) { fontSizes.add(i); }
        String[] stringSizes = new String[fontSizes.size()];
        for (int i=0; i<fontSizes.size(); i++) { stringSizes[i] = fontSizes.get(i) + ""; }
        sizeAdapter = new FontAdapter(CreateStaticAvatarActivity.this, null, stringSizes);
        sizeSpinner.setAdapter(sizeAdapter);
        // Position 5 is size 14 + 2 * 5 = 24; it is set on both the spinner and the adapter so the
        // highlight matches the selection.
        sizeSpinner.setSelection(5);
        sizeAdapter.setSelectedPosition(5);

        fontSpinner = this.findViewById(R.id.spinFont);
        fontFiles = getResources().getStringArray(R.array.fonts_file);
        String[] fontNames = getResources().getStringArray(R.array.fonts_name);
        // File names and display names are passed together, so the selected position indexes both
        // arrays.
        fontAdapter = new FontAdapter(CreateStaticAvatarActivity.this, fontFiles, fontNames);
        fontSpinner.setAdapter(fontAdapter);

        themeGrid = this.findViewById(R.id.lvItem);
        categoryView = this.findViewById(R.id.categoryView);

        allCategories = new ArrayList();
        categories = new ArrayList();
        // The adapters are bound to categories and themes here, before any load, so the update
        // methods only need notifyDataSetChanged.
        categoryAdapter = new CategoryAdapter(CreateStaticAvatarActivity.this, categories);
        categoryView.setListAdapter(categoryAdapter);

        allThemes = new ArrayList();
        themes = new ArrayList();
        themeAdapter = new ThemeAdapter(CreateStaticAvatarActivity.this, themes);
        themeGrid.setAdapter(themeAdapter);

        attachHideKeyboard(mainLayout);
        attachHideKeyboard(addTextPanel);

        // Called only after the lists and adapters exist, because even a no-connection failure at
        // once calls updateCategoryView, which uses them.
        loadCategories();

        // The listeners are attached after the first load starts; each gets this activity.
        indicatorImage.setOnTouchListener(new StaticAvatarPickImageTouchListener(this));
        themeGrid.setOnTouchListener(new SwipeTouchListener(this));
        categoryView.setOnItemClickListener(new CategoryItemClickListener(this));
        errorText.setOnClickListener(new NavigationClickListener(this));
        addTextMenu.setOnClickListener(new CancelLoadClickListener(this));
        deleteTextButton.setOnClickListener(new ClearTextClickListener(this));
        textInput.addTextChangedListener(new HintResetTextWatcher(this));
        acceptTextButton.setOnClickListener(new SubmitAvatarClickListener(this));
        colorButton.setOnClickListener(new StaticAvatarClickListener(this));
        bgColorButton.setOnClickListener(new StaticAvatarActionListener(this));
        sizeSpinner.setOnItemSelectedListener(new TextSizeSelectedListener(this));
        fontSpinner.setOnItemSelectedListener(new FontSelectedListener(this));
        publicCheckBox.setOnCheckedChangeListener(new PublicCheckChangeListener(this));
    }

    /**
     * Prepare the options menu (call automatically)
     * @param menu -> Current menu
     * @return -> Super method with a new menu inflated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create_avatar, menu);
        // Returning the super result keeps the default handling that shows the inflated menu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Up works like back with a double press, but the second press calls finish() and the
            // delay posts DelayedRefreshRunnable instead.
            case android.R.id.home: {
                if (exitPending) {
                    finish();
                    this.overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
                } else {
                    exitPending = true;
                    AppUtils.showCenteredToast(CreateStaticAvatarActivity.this, getResources().getString(R.string.mes_exit_activity));
                    new Handler().postDelayed(new DelayedRefreshRunnable(this), 2000);
                }
                break;
            }
            case (R.id.menu_create_avatar): {
                if (this.hasImage) {
                    // The frame is drawn with its overlays and text items; createBitmap throws if
                    // it has not been laid out yet (width or height 0).
                    View v = rootLayout;
                    indicatorImage.setVisibility(View.GONE);
                    Bitmap srcBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(srcBitmap);
                    v.draw(c);
                    // The indicator is hidden only while drawing, so it never shows in the
                    // uploaded bitmap.
                    indicatorImage.setVisibility(View.VISIBLE);

                    // Scaled to 400x300, the coordinate space that showTheme uses for theme
                    // positions; the result is kept in the static AppUtils.cachedBitmap.
                    AppUtils.cachedBitmap = Bitmap.createScaledBitmap(srcBitmap, 400, 300, true);

                    // The compressed size at quality2 is compared with 512; above that, a confirm
                    // dialog asks before StaticAvatarSaveClickListener continues with mode 1.
                    int testCapacity = ImageUtils.getCompressedSize(AppUtils.cachedBitmap, quality2);
                    //Avatar save frame capacity max
                    if (testCapacity > 512) {
                        final ConfirmDialog dialog = new ConfirmDialog(CreateStaticAvatarActivity.this, getResources().getString(R.string.ca_preview_over_quota));
                        dialog.setOnButtonsClickListener(new StaticAvatarSaveClickListener(this, dialog, 1), new DismissDialogClickListener(this, dialog));
                        dialog.show();
                    } else {
                        ByteArrayOutputStream blob = new ByteArrayOutputStream();
                        // The bytes are JPEG, despite the variable name; Base64.DEFAULT adds line
                        // breaks to the encoded text.
                        AppUtils.cachedBitmap.compress(Bitmap.CompressFormat.JPEG, quality2, blob);
                        byte[] mImage = blob.toByteArray();
                        String pngAvatar = Base64.encodeToString(mImage, Base64.DEFAULT);
                        uploadAvatar(1, pngAvatar);
                    }

                } else {
                    // Without a cropped image nothing is drawn; a dialog that cannot be cancelled
                    // explains that a frame is needed first.
                    String inforText = getResources().getString(R.string.ca_error_no_frame);
                    final MessageDialog dialog = new MessageDialog(CreateStaticAvatarActivity.this, inforText);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnOkClickListener(new DismissPopupClickListener(this, dialog));
                    dialog.show();
                }
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the up and create items as handled so the menu does not pass them
        // on.
        return true;
    }
}
