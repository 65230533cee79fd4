/*
 * EditText that shows a tappable icon in its left or right compound-drawable slot while it has
 * focus and holds text. Tapping the icon clears the text, resets any bound map entries, then
 * notifies the Listener. The view registers itself with super as its own touch and focus listener,
 * so listeners set from outside are stored and called after its own handling. Which slot holds the
 * icon is controlled by loc, which both initIcon and the hit test read.
 */
package br.com.nordatix.acsmobile.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.adapter.widget.TextWatcherAdapter;
import br.com.nordatix.acsmobile.utils.Util;

import java.util.Map;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener,
        View.OnFocusChangeListener, TextWatcherAdapter.TextWatcherListener {

    public interface Listener {
        void didClearText();
    }

    /**
     * idx is the position in the array from getCompoundDrawables(): 0 is left and 2 is right. Top
     * (1) and bottom (3) are never used for the icon.
     */
    public enum Location {
        LEFT(0),
        RIGHT(2);

        final int idx;

        Location(int idx) {
            this.idx = idx;
        }
    }

    /**
     * Keys in map that are reset on a tap: idField becomes 0 if it holds an Integer or "" if it
     * holds a String. Keys in idFieldArray are reset only when they hold a String, and any other
     * value stays as it is.
     */
    protected String idField;
    protected String[] idFieldArray;
    protected Map map;
    private Drawable iconDrawable;
    private Location loc = Location.RIGHT;
    private Listener listener;

    public ClearableEditText(final Context context) {
        super(context);
        init();
    }

    public ClearableEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setIdField(final Map map, final String idField) {
        this.idField = idField;
        this.map = map;
    }

    /**
     * Leaves any idField set earlier in place, so both the single key and the array are reset on a
     * tap.
     */
    public void setIdField(final Map map, String[] idField) {
        this.idFieldArray = idField;
        this.map = map;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setIconLocation(final Location loc) {
        this.loc = loc;
        // Re-reads the icon from the newly chosen slot.
        initIcon();
    }

    private View.OnTouchListener touchListener;
    private View.OnFocusChangeListener focusChangeListener;

    /**
     * Only stores the listener, because init already gave super this view as its listener. onTouch
     * forwards to the stored one when a touch misses the icon.
     */
    @Override
    public void setOnTouchListener(final View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void setOnFocusChangeListener(final View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Hit testing runs only while the icon slot holds a drawable, meaning the icon is shown.
        Drawable imgClearText = getDisplayedDrawable();
        if (imgClearText != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The hit zone uses iconDrawable's width plus padding. For example, with width 400,
            // paddingRight 10 and a 48px icon, a RIGHT icon covers x from 342 to 400. A LEFT icon
            // with paddingLeft 10 covers x from 0 to 58.
            int left = (loc == Location.LEFT) ?
                    0 : getWidth() - getPaddingRight() - iconDrawable.getIntrinsicWidth();
            int right = (loc == Location.LEFT) ?
                    getPaddingLeft() + iconDrawable.getIntrinsicWidth() : getWidth();
            boolean tappedX = x >= left && x <= right
                    && y >= 0 && y <= (getBottom() - getTop());
            if (tappedX) {
                // Clearing happens only on ACTION_UP, but returning true for every event in the
                // zone consumes DOWN and MOVE as well. These events then reach neither the outside
                // listener nor the normal EditText touch handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (map != null) {
                        if (idField != null) {
                            if (map.get(idField) instanceof Integer) {
                                map.put(idField, 0);
                            }
                            if (map.get(idField) instanceof String) {
                                map.put(idField, "");
                            }
                        }
                        if (idFieldArray != null) {
                            for (String s : idFieldArray) {
                                if (map.get(s) instanceof String) {
                                    map.put(s, "");
                                }
                            }
                        }
                    }
                    setText("");
                    // The listener runs after setText(""), so it sees the field already empty.
                    if (listener != null) {
                        listener.didClearText();
                    }
                }
                return true;
            }
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        }
        else {
            // Returning false lets the EditText handle the touch normally.
            return false;
        }
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // On gaining focus the icon appears only if there is text, and losing focus always hides
        // it. The outside listener is called afterwards.
        if (hasFocus) {
            setClearIconVisible(Util.isNotEmpty(getText()));
        }
        else {
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(EditText view, String text) {
        setClearIconVisible(Util.isNotEmpty(text));
    }

    @Override
    public void setCompoundDrawables(final Drawable left, final Drawable top,
                                     final Drawable right, final Drawable bottom) {
        // Any outside change to the compound drawables re-reads the icon, so a drawable placed in
        // the icon slot replaces the default.
        super.setCompoundDrawables(left, top, right, bottom);
        initIcon();
    }

    private void init() {
        // These calls go to super because this class's own overrides only store listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcherAdapter(this, this));
        initIcon();
        setClearIconVisible(false);
    }

    private void initIcon() {
        iconDrawable = null;
        if (loc != null) {
            iconDrawable = getCompoundDrawables()[loc.idx];
        }
        if (iconDrawable == null) {
            // The system presence_offline drawable is the fallback when the slot is empty. Bounds
            // are set to its intrinsic size because setCompoundDrawables draws using the
            // drawable's bounds.
            iconDrawable = getResources().getDrawable(android.R.drawable.presence_offline);
        }
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(),
                iconDrawable.getIntrinsicHeight());
        // Raises the minimum height so the icon fits. For example, padding 8 + 8 with a 32px icon
        // gives 48.
        int minHeight = getPaddingTop()+
                iconDrawable.getIntrinsicHeight() + getPaddingBottom();
        if (this.getSuggestedMinimumHeight() < minHeight) {
            this.setMinimumHeight(minHeight);
        }
    }

    private Drawable getDisplayedDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        // Returns null only when loc is null, as after setIconLocation(null).
        return (loc != null) ? drawables[loc.idx] : null;
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable displayed = getDisplayedDrawable();
        // Whether the icon is shown is taken from whether its slot currently holds any drawable.
        boolean wasVisible = (displayed != null);
        if (visible != wasVisible) {
            Drawable imgSearchText = getResources().getDrawable(R.drawable.ic_search2);
            imgSearchText.setBounds(drawables[2].getBounds());
    		/* Show or remove the clear (X) button and update search image */
            Drawable searchBtn;
            if (loc == Location.LEFT) {
                searchBtn = visible ? iconDrawable : null;
                super.setCompoundDrawables(searchBtn, drawables[1], imgSearchText, drawables[3]);
            } else {
                searchBtn = drawables[0];
                super.setCompoundDrawables(searchBtn, drawables[1], imgSearchText, drawables[3]);
            }
        } else {
            /* Put the clear icon at its location, or remove it when hidden */
            Drawable searchBtn = visible ? iconDrawable : null;
            // Puts iconDrawable or null into the loc slot and keeps the other three slots as they
            // were.
            super.setCompoundDrawables(
                    (loc == Location.LEFT) ? searchBtn : drawables[0],
                    drawables[1],
                    (loc == Location.RIGHT) ? searchBtn : drawables[2],
                    drawables[3]);
        }
    }

}
