/*
 * Handles a click in a popup menu of countries. The clicked item's index selects a country from
 * the host's list. That country's display name is written to the country text, and the country is
 * passed to onCountrySelected.
 */
package app.filter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import country.Country;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final List menuItems;
    public final SortMenuHost owner;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        List menuItems = this.menuItems;
        SortMenuHost owner = this.owner;
        Intrinsics.checkNotNullParameter(menuItems, "$menuItems");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The clicked item's position in the menu matches its position in the country list
        int indexOf = menuItems.indexOf(item);
        // An item not found in menuItems gives index -1, and get then throws.
        Country country = owner.countries.get(indexOf);
        owner.binding.countryText.setText(country.getDisplayName());
        owner.onCountrySelected.invoke(country);
        return true;
    }

    public MenuItemClickListener(List menuItems, SortMenuHost owner) {
        this.menuItems = menuItems;
        this.owner = owner;
    }
}
