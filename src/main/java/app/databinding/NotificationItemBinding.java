/*
 * Declares the views of a notification card: title, message and time texts, a main icon and a
 * badge icon. It also holds the Notification variable, which subclasses set through
 * setNotification. The zero passed to the base constructor reserves no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.nordadex.stadroid.notification.data.model.Notification;

public abstract class NotificationItemBinding extends ViewDataBinding {

  public final MaterialCardView card;

  public final AppCompatTextView titleText;

  public final AppCompatImageView icon;

  public final AppCompatImageView badgeIcon;

  public final AppCompatTextView timeText;

  public final AppCompatTextView messageText;

  public Notification notification;

  public NotificationItemBinding(Object bindingComponent, View root,
      MaterialCardView card, AppCompatTextView titleText,
      AppCompatImageView icon, AppCompatImageView badgeIcon, AppCompatTextView timeText,
      AppCompatTextView messageText) {
    super(bindingComponent, root, 0);
    this.card = card;
    this.titleText = titleText;
    this.icon = icon;
    this.badgeIcon = badgeIcon;
    this.timeText = timeText;
    this.messageText = messageText;
  }

  public abstract void setNotification(Notification notification);
}
