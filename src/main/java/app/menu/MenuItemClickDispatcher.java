package app.menu;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;

/**
 * Popup menu clicks; kind picks the screen. 10: the appearance popup of SettingsAppearanceFragment,
 * whose item ids are the appearances' indexes.
 */
public final class MenuItemClickDispatcher implements PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final int kind;

    public MenuItemClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind == 10) {
            ((SettingsAppearanceFragment) target).selectAppearance(item.getItemId());
            return true;
        }
        return false;
    }
}
