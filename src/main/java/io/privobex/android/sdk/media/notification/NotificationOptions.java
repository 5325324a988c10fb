package io.privobex.android.sdk.media.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * the notification options used in {@link MediaNotificationController}
 */

public class NotificationOptions implements Parcelable {

    /**
     * Only these strings pass Builder.build. Toggle playback never reaches the receiver as itself:
     * the controller swaps it for its own pause or play intent.
     */
    public static final String ACTION_TOGGLE_PLAYBACK = "io.privobex.android.sdk.media.playback";
    public static final String ACTION_PREV = "io.privobex.android.sdk.media.prev";
    public static final String ACTION_NEXT = "io.privobex.android.sdk.media.next";
    public static final String ACTION_CLEAR = "io.privobex.android.sdk.media.clear";

    @SuppressWarnings("WeakerAccess")
    public static final Creator<NotificationOptions> CREATOR = new Creator<NotificationOptions>() {
        @Override
        public NotificationOptions createFromParcel(Parcel in) {
            return new NotificationOptions(in);
        }

        @Override
        public NotificationOptions[] newArray(int size) {
            return new NotificationOptions[size];
        }
    };

    /**
     * Null means the controller shows its default four buttons, and compatActionIndices is not
     * used.
     */
    public List<String> actions;
    /**
     * Positions in actions shown in compact view; Builder.build checks them only when actions is
     * set.
     */
    public int[] compatActionIndices;
    /**
     * Stays null below API 26 whatever the constructor receives.
     */
    public NotificationChannel channel;
    public int pauseDrawableResId;
    public int playDrawableResId;
    public int skipPrevDrawableResId;
    public int skipNextDrawableResId;
    public int clearDrawableResId;
    /**
     * Zero (MediaNotificationController.NONE) makes the controller use its bundled icon; the same
     * holds for the drawable ids above.
     */
    public int smallIcon;
    /**
     * When non-null this is used as is, and no artwork is fetched from the media icon URI.
     */
    public Bitmap largeIcon;
    @ColorInt
    public int color;
    /**
     * Fully qualified class launched through PendingIntent.getActivity on tap; an unknown name
     * leaves the tap with no action.
     */
    public String targetClassName;

    @SuppressWarnings("WeakerAccess")
    public List<String> getActions() {
        return actions;
    }

    @SuppressWarnings("WeakerAccess")
    public int[] getCompatActionIndices() {
        return compatActionIndices;
    }

    /**
     * Stores actions and compatActionIndices by reference and does no validation; Builder.build
     * runs the checks.
     */
    public NotificationOptions(List<String> actions,
                                int[] compatActionIndices,
                                @DrawableRes int pauseDrawableResId,
                                @DrawableRes int playDrawableResId,
                                @DrawableRes int skipPrevDrawableResId,
                                @DrawableRes int skipNextDrawableResId,
                                @DrawableRes int clearDrawableResId,
                                @DrawableRes int smallIcon,
                                Bitmap largeIcon,
                                @ColorInt int color,
                                String targetClassName,
                                NotificationChannel channel) {
        this.actions = actions;
        this.compatActionIndices = compatActionIndices;
        this.pauseDrawableResId = pauseDrawableResId;
        this.playDrawableResId = playDrawableResId;
        this.skipPrevDrawableResId = skipPrevDrawableResId;
        this.skipNextDrawableResId = skipNextDrawableResId;
        this.clearDrawableResId = clearDrawableResId;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.color = color;
        this.targetClassName = targetClassName;
        // NotificationChannel exists only from API 26, so on older devices the passed channel is
        // dropped.
        if (MediaNotificationController.supportsNotificationChannels()) {
            this.channel = channel;
        }
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later field.
     */
    public NotificationOptions(Parcel in) {
        actions = in.createStringArrayList();
        compatActionIndices = in.createIntArray();
        pauseDrawableResId = in.readInt();
        playDrawableResId = in.readInt();
        skipPrevDrawableResId = in.readInt();
        skipNextDrawableResId = in.readInt();
        clearDrawableResId = in.readInt();
        smallIcon = in.readInt();
        largeIcon = in.readParcelable(Bitmap.class.getClassLoader());
        color = in.readInt();
        targetClassName = in.readString();
        // Mirrors the API check in writeToParcel; both sides must agree or the channel bytes are
        // misread.
        if (MediaNotificationController.supportsNotificationChannels()) {
            channel = in.readParcelable(NotificationChannel.class.getClassLoader());
        }
    }

    public int getPauseDrawableResId() {
        return pauseDrawableResId;
    }

    @DrawableRes
    public int getPlayDrawableResId() {
        return playDrawableResId;
    }

    @SuppressWarnings("WeakerAccess")
    public NotificationChannel getChannel() {
        return channel;
    }

    @SuppressWarnings("WeakerAccess")
    public int getSkipPrevDrawableResId() {
        return skipPrevDrawableResId;
    }

    @SuppressWarnings("WeakerAccess")
    public int getSkipNextDrawableResId() {
        return skipNextDrawableResId;
    }

    @SuppressWarnings("WeakerAccess")
    public int getClearDrawableResId() {
        return clearDrawableResId;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    @SuppressWarnings("WeakerAccess")
    @ColorInt
    public int getColor() {
        return color;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format read back by the Parcel constructor.
        dest.writeStringList(actions);
        dest.writeIntArray(compatActionIndices);
        dest.writeInt(pauseDrawableResId);
        dest.writeInt(playDrawableResId);
        dest.writeInt(skipPrevDrawableResId);
        dest.writeInt(skipNextDrawableResId);
        dest.writeInt(clearDrawableResId);
        dest.writeInt(smallIcon);
        dest.writeParcelable(largeIcon, flags);
        dest.writeInt(color);
        dest.writeString(targetClassName);
        if (MediaNotificationController.supportsNotificationChannels()) {
            dest.writeParcelable(channel, flags);
        }
    }

    /**
     * Lint-only annotation (CLASS retention) naming the allowed action strings.
     */
    @SuppressWarnings("unused")
    @Retention(RetentionPolicy.CLASS)
    @StringDef({ACTION_TOGGLE_PLAYBACK, ACTION_PREV, ACTION_NEXT, ACTION_CLEAR})
    public @interface NOTIFICATION_ACTIONS {}

    /**
     * the builder to build {@link NotificationOptions}
     */
    public static class Builder {

        public List<String> actions;
        public int[] compatActionIndices;
        @DrawableRes
        public int pauseDrawableResId;
        @DrawableRes
        public int playDrawableResId;
        @DrawableRes
        public int skipPrevDrawableResId;
        @DrawableRes
        public int skipNextDrawableResId;
        @DrawableRes
        public int clearDrawableResId;
        @DrawableRes
        public int smallIcon;
        public Bitmap largeIcon;
        @ColorInt
        public int color;
        public String targetClassName;
        public NotificationChannel channel;

        /**
         * On API 26 and later a low-importance channel "PrivobexPlayer" is preset. setChannel(null)
         * removes it, and then the controller creates no channel and sets no channel id.
         */
        public Builder() {
            if (MediaNotificationController.supportsNotificationChannels()) {
                channel = new NotificationChannel("PrivobexPlayer", "Player", NotificationManager.IMPORTANCE_LOW);
            }
        }

        /**
         * Sets actions and the compact action indices.
         * By default, the previous, play/pause, next and clear actions will be displayed on the notification.
         *
         * @param actions the actions we will display; at most four actions.
         * @param compatActionIndices specifies which of the actions in actions should be shown in
         *                            compact mode; at most three unique indices.
         *                            (e.g. [0, 1, 3] means we will show action[0], action[1], and action[3] when
         *                            in compact mode.)
         *                            By default only the play/pause action is shown in compact mode.
         * @return the reference to this {@code Builder}
         */
        @SuppressWarnings("WeakerAccess")
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            this.actions = actions;
            this.compatActionIndices = compatActionIndices;
            return this;
        }

        /**
         * the drawable icon of the action (pause).<br/>
         *
         * @param pauseDrawableResId the drawable resource id
         * @return the reference to this {@code Builder}
         */
        public Builder setPauseDrawableResId(@DrawableRes int pauseDrawableResId) {
            this.pauseDrawableResId = pauseDrawableResId;
            return this;
        }

        /**
         * the drawable icon of the action (play).<br/>
         *
         * @param playDrawableResId the drawable resource id
         * @return the reference to this {@code Builder}
         */
        public Builder setPlayDrawableResId(@DrawableRes int playDrawableResId) {
            this.playDrawableResId = playDrawableResId;
            return this;
        }

        /**
         * sets the drawable icon of the previous-skip action.
         *
         * @param skipPrevDrawableResId the drawable resource id
         * @return the reference to this {@code Builder}
         */
        public Builder setSkipPrevDrawableResId(@DrawableRes int skipPrevDrawableResId) {
            this.skipPrevDrawableResId = skipPrevDrawableResId;
            return this;
        }

        /**
         * sets the drawable icon of the next-skip action.
         *
         * @param skipNextDrawableResId the drawable resource id
         * @return the reference to this {@code Builder}
         */
        public Builder setSkipNextDrawableResId(@DrawableRes int skipNextDrawableResId) {
            this.skipNextDrawableResId = skipNextDrawableResId;
            return this;
        }

        /**
         * sets the drawable icon of the clear/dismiss action.
         *
         * @param clearDrawableResId the drawable resource id
         * @return the reference to this {@code Builder}
         */
        public Builder setClearDrawableResId(@DrawableRes int clearDrawableResId) {
            this.clearDrawableResId = clearDrawableResId;
            return this;
        }

        /**
         * sets the drawable small icon of notification.
         * By default a white site icon is used.
         *
         * @param smallIcon the drawable resource id
         * @return the reference to this {@code Builder}
         */
        public Builder setSmallIconResId(@DrawableRes int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        /**
         * sets the large icon of notification.
         * When set, it is used instead of loading the icon of the media.
         *
         * @param largeIcon the {@code Bitmap} of icon
         * @return the reference to this {@code Builder}
         */
        public Builder setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        /**
         * sets the ARGB color to use as a backdrop.<br/>
         * If not provided it defaults to Android system notification color.
         *
         * @param color the ARGB integer to use
         * @return the reference to this {@code Builder}
         */
        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * sets the target class name.<br/>
         * We will launch the class when user clicks on the notification.
         *
         * @param targetClassName the full class name
         * @return the reference to this {@code Builder}
         */
        public Builder setTargetClassName(String targetClassName) {
            this.targetClassName = targetClassName;
            return this;
        }

        /**
         * sets the {@link NotificationChannel}.<br/>
         * This will display player controls notification when running on
         * {@link android.os.Build.VERSION_CODES#O} or later version.
         *
         * @param channel the notification channel
         * @return the reference to this {@code Builder}
         */
        public Builder setChannel(NotificationChannel channel) {
            this.channel = channel;
            return this;
        }

        /**
         * builds the {@code NotificationOptions}
         *
         * @return the notification options
         */
        public NotificationOptions build() throws IllegalArgumentException {
            // All checks run only when actions were set; with null actions the defaults are used
            // unchecked.
            if (actions != null) {
                if (compatActionIndices == null) {
                    throw new IllegalArgumentException("compatActionIndices are not set.");
                }

                // Example: five actions fail here even if each one is allowed.
                if (actions.size() > 4) {
                    throw new IllegalArgumentException("Actions list size should be less or equal to 4.");
                }

                if (compatActionIndices.length > 3) {
                    throw new IllegalArgumentException("compatActionIndices should be less or equal to 3.");
                }

                // Duplicates in actions are accepted and produce repeated buttons.
                ArrayList<String> allowedActionList = new ArrayList<>();
                allowedActionList.add(ACTION_TOGGLE_PLAYBACK);
                allowedActionList.add(ACTION_PREV);
                allowedActionList.add(ACTION_NEXT);
                allowedActionList.add(ACTION_CLEAR);

                for (String action : actions) {
                    if (!allowedActionList.contains(action)) {
                        throw new IllegalArgumentException("Invalid action: " + action + ".");
                    }
                }

                for (int index : compatActionIndices) {
                    // Example: with three actions, indices [0, 1, 3] fail here because 3 is not
                    // below 3.
                    if (index >= actions.size()) {
                        throw new IllegalArgumentException("Invalid compat action index: " + index + ".");
                    }
                }

                // Pairwise duplicate check; at most three entries, so nested loops are enough.
                // Example: [1, 1] fails.
                int currentIndex = 0;
                while (currentIndex < compatActionIndices.length) {
                    int compareIndex = currentIndex + 1;
                    while (compareIndex < compatActionIndices.length) {
                        if (compatActionIndices[currentIndex] == compatActionIndices[compareIndex]) {
                            throw new IllegalArgumentException("Every compat action index should be unique.");
                        }

                        compareIndex++;
                    }

                    currentIndex++;
                }
            }

            // actions and compatActionIndices are passed by reference, so later changes to them
            // reach the built options.
            return new NotificationOptions(actions,
                    compatActionIndices,
                    pauseDrawableResId,
                    playDrawableResId,
                    skipPrevDrawableResId,
                    skipNextDrawableResId,
                    clearDrawableResId,
                    smallIcon,
                    largeIcon,
                    color,
                    targetClassName,
                    channel);
        }
    }
}
