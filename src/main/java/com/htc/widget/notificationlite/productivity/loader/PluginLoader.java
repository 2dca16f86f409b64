/*
 * Builds the set of notification providers and keeps it twice: as an ordered list of names and as
 * a map from name to provider, so callers can look a provider up by position or by name.
 * loadPlugins creates each provider, keys it by its getSummary() text, and appends it in a fixed
 * order: weather clock, home clock when the device check passes, power saver, OMA DM, emergency
 * when that feature check passes, notification, telephony, then music. Positions therefore shift
 * with the two checks. Both collections change together, and clear() empties both.
 */
package com.htc.widget.notificationlite.productivity.loader;

import android.content.Context;

import com.htc.widget.notificationlite.productivity.base.NotificationProvider;
import com.htc.widget.notificationlite.productivity.plugin.EmergencyPlugin;
import com.htc.widget.notificationlite.productivity.plugin.HomeClockPlugin;
import com.htc.widget.notificationlite.productivity.plugin.MusicPlugin;
import com.htc.widget.notificationlite.productivity.plugin.NotificationPlugin;
import com.htc.widget.notificationlite.productivity.plugin.OmaDmPlugin;
import com.htc.widget.notificationlite.productivity.plugin.PowerSaverPlugin;
import com.htc.widget.notificationlite.productivity.plugin.TelephonyPlugin;
import com.htc.widget.notificationlite.productivity.plugin.WeatherClockPlugin;
import com.htc.widget.notificationlite.productivity.util.ProjectSettings;
import com.htc.widget.notificationlite.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginLoader
{
    /**
     * Holds summaries in insertion order; an index here is the position getPlugin accepts, and a
     * name appears twice if two providers report the same summary.
     */
    private List<String> pluginNames = new ArrayList<String>();
    /**
     * Keyed by summary; for a repeated summary only the provider put last is kept, so two
     * positions can resolve to the same provider.
     */
    private Map<String, NotificationProvider> pluginsByName = new HashMap<String, NotificationProvider>();

    public NotificationProvider getPlugin(int position)
    {
        // Throws IndexOutOfBoundsException for a position outside 0..getPluginCount()-1; the null
        // check below covers only a null summary stored in the list.
        String name = pluginNames.get(position);
        NotificationProvider result = null;
        if(name != null)
            result = findPlugin(name);
        return result;
    }

    public NotificationProvider findPlugin(String pluginName)
    {
        return pluginsByName.get(pluginName);
    }

    public void clear()
    {
        pluginNames.clear();
        pluginsByName.clear();
    }

    /**
     * Appends to what is already held, so a second call without clear() adds every name to the
     * list again while the map entries are replaced. Example: with both device checks false,
     * positions run 0 weather clock, 1 power saver, 2 OMA DM, 3 notification, 4 telephony, 5
     * music, and getPluginCount() returns 6.
     */
    public void loadPlugins(Context context)
    {
        NotificationProvider plugin = new WeatherClockPlugin();
        String pluginName = plugin.getSummary();
        pluginNames.add(pluginName);
        pluginsByName.put(pluginName, plugin);
        if(ProjectSettings.isDeviceSku27Or28())
        {
            plugin = new HomeClockPlugin();
            pluginName = plugin.getSummary();
            pluginNames.add(pluginName);
            pluginsByName.put(pluginName, plugin);
        }
        plugin = new PowerSaverPlugin(context);
        pluginName = plugin.getSummary();
        pluginNames.add(pluginName);
        pluginsByName.put(pluginName, plugin);

        plugin = new OmaDmPlugin();
        pluginName = plugin.getSummary();
        pluginNames.add(pluginName);
        pluginsByName.put(pluginName, plugin);

        if(ProjectSettings.isSupport3lm())
        {
            plugin = new EmergencyPlugin();
            pluginName = plugin.getSummary();
            pluginNames.add(pluginName);
            pluginsByName.put(pluginName, plugin);
        }

        plugin = new NotificationPlugin();
        pluginName = plugin.getSummary();
        pluginNames.add(pluginName);
        pluginsByName.put(pluginName, plugin);

        plugin = new TelephonyPlugin();
        pluginName = plugin.getSummary();
        pluginNames.add(pluginName);
        pluginsByName.put(pluginName, plugin);

        plugin = new MusicPlugin(context);
        pluginName = plugin.getSummary();
        pluginNames.add(pluginName);
        pluginsByName.put(pluginName, plugin);

        LogUtil.logDebug("HtcNotificationWidget.PluginLoader", "Plugin Music Installed");
    }

    /**
     * Counts list entries, repeated names included, not distinct providers.
     */
    public int getPluginCount()
    {
        return pluginNames.size();
    }
}
