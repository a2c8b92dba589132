/*
 * Plugin entry point that sets up only when both PlaceholderAPI and AuthMe are installed. It
 * registers the action-blocking listeners, builds the language helpers, the AuthMe login listener,
 * the chat checker and the join listener, then writes the default config and the languages folder.
 * It also provides kickPlayer, which the code check uses to kick a player who has not answered in
 * time. A placeholder-aware sendMessage and the console warnings shown when a dependency is absent
 * complete it.
 */
package io.dranerio.github.fireguard;

import io.dranerio.github.fireguard.AllEvent.AuthMeJoin;
import io.dranerio.github.fireguard.AllEvent.EAttack;
import io.dranerio.github.fireguard.AllEvent.EBreak;
import io.dranerio.github.fireguard.AllEvent.EChat;
import io.dranerio.github.fireguard.AllEvent.ECommandPreprocess;
import io.dranerio.github.fireguard.AllEvent.EDrop;
import io.dranerio.github.fireguard.AllEvent.EJoin;
import io.dranerio.github.fireguard.AllEvent.EMove;
import io.dranerio.github.fireguard.AllEvent.EPickUp;
import io.dranerio.github.fireguard.AllEvent.EPlace;
import io.dranerio.github.fireguard.AllEvent.EWalk;
import io.dranerio.github.fireguard.LanguageManager.TR;
import io.dranerio.github.fireguard.LanguageManager.US;
import io.dranerio.github.fireguard.Painter.Painter;
import io.dranerio.github.fireguard.commands.reloadConfig;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Guard extends JavaPlugin
{
    /**
     * kickPlayer reassigns this with a fresh load of config.yml, replacing the copy taken from
     * getConfig.
     */
    FileConfiguration config;
    File cFile;
    private TR tr;
    private US us;
    private AuthMeJoin join;
    private EChat chat;
    private Painter painter;
    private EJoin eJoin;
    /**
     * Static handle set at the very start of onEnable. EChat's field initializer reads it through
     * getInstance.
     */
    public static Guard pl;

    public AuthMeJoin getAuthMeJoin()
    {
        return join;
    }

    public void onEnable()
    {
        // This must come first, because EChat reads Guard.getInstance while its fields initialize
        // and would otherwise get null.
        pl = this;
        // If both plugins are present, setup runs. If PlaceholderAPI is present but AuthMe is
        // absent, the AuthMe warning is logged. If PlaceholderAPI is absent, its warning is
        // logged, plus the AuthMe warning when AuthMe is also absent. Every failing case disables
        // the plugin.
        if( Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null )
        {
            if( Bukkit.getPluginManager().getPlugin("AuthMe") != null )
            {
                // These listeners take no plugin reference and read AuthMeJoin's static joinmap,
                // so they work before AuthMeJoin is built.
                Bukkit.getServer().getPluginManager().registerEvents(new EBreak(), this);
                Bukkit.getServer().getPluginManager().registerEvents(new EPlace(), this);
                Bukkit.getServer().getPluginManager().registerEvents(new EPickUp(), this);
                Bukkit.getServer().getPluginManager().registerEvents(new EAttack(), this);
                Bukkit.getServer().getPluginManager().registerEvents(new EDrop(), this);
                Bukkit.getServer().getPluginManager().registerEvents(new EMove(), this);
                Bukkit.getServer().getPluginManager().registerEvents(new ECommandPreprocess(), this);
                Bukkit.getServer().getPluginManager().registerEvents(new EWalk(), this);

                config = this.getConfig();
                config.options().copyDefaults(true);


                // tr and us must exist before AuthMeJoin and EChat, since those constructors copy
                // getTR and getUS into fields.
                tr = new TR(this);
                us = new US(this);
                join = new AuthMeJoin(this);
                chat = new EChat(this);
                painter = new Painter(this);
                eJoin = new EJoin(this);

                new reloadConfig(this);
                // saveDefaultConfig writes config.yml only when it is absent, and createLanguages
                // makes the languages folder before the two setUpLanguage calls run.
                saveDefaultConfig();
                createLanguages();
                tr.setUpLanguageTR();
                us.setUpLanguageUS();
            }
            else
            {
                authMeNullMessage();
                Bukkit.getPluginManager().disablePlugin(this);
            }
        }
        else
        {
            if( Bukkit.getPluginManager().getPlugin("AuthMe") == null )
            {
                placeHolderApiNullMessage();
                authMeNullMessage();
                Bukkit.getPluginManager().disablePlugin(this);
            }
            else
            {
                placeHolderApiNullMessage();
                Bukkit.getPluginManager().disablePlugin(this);
            }
        }

    }
    File languages;

    /**
     * mkdirs also creates any missing parent folders, and an existing folder is left as it is.
     */
    public void createLanguages()
    {
        languages = new File(getDataFolder(), "languages");
        if (!languages.exists())
        {
            languages.mkdirs();
        }
    }

    public US getUS()
    {
        return this.us;
    }

    public TR getTR()
    {
        return this.tr;
    }

    public Painter getPainter()
    {
        return painter;
    }

    /**
     * Returns null until onEnable has run.
     */
    public static Guard getInstance()
    {
        return pl;
    }

    /**
     * Resolves placeholders immediately, after rewriting %player% to %player_name%. After
     * waitSecond seconds at 20 ticks each, so 10 seconds is 200 ticks, it kicks the player only if
     * they are still in joinmap. This uses the top-level waitSecond key, not modes.code.waitSecond
     * or menu.waitSecond.
     */
    public void kickPlayer(Player p,String reason)
    {
        String finalReason = PlaceholderAPI.setPlaceholders(p, reason.replace("%player%", "%player_name%"));
        cFile = new File(this.getDataFolder(), "config.yml");
        // The config is loaded into the shared field, which the delayed task reads when it runs.
        // The seconds in the message therefore come from whichever load is latest at that time.
        config  = YamlConfiguration.loadConfiguration(cFile);
        HashMap<UUID, Integer> hm = AuthMeJoin.getJoinMap();
        this.getServer().getScheduler().runTaskLater(this, () ->
        {
            // EChat removes the entry on any answer, so a player who has answered is skipped here.
            if( hm.containsKey(p.getUniqueId()) )
            {
                p.kickPlayer(Painter.color(finalReason)
                        .replace("{waitSecond}", String.valueOf(config.getInt("waitSecond")))
                        .replace("%waitSecond%",String.valueOf( config.getInt("waitSecond"))));
            }
        }, config.getInt("waitSecond") * 20);
    }

    public void sendMessage(Player onlinePlayer,String message)
    {
        // Placeholders are resolved before Painter.color runs on the result.
        message = PlaceholderAPI.setPlaceholders(onlinePlayer,message);
        onlinePlayer.sendMessage(Painter.color(message));
    }

    /**
     * Writes the same warning in Turkish and English to the console, framed by red separator
     * lines. onEnable calls it before disabling the plugin.
     */
    public void authMeNullMessage()
    {
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "AuthMeReloaded eklentisini yükleyin: https://www.spigotmc.org/resources/authmereloaded.6269/");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Install the AuthMeReloaded plugin: https://www.spigotmc.org/resources/authmereloaded.6269/");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
    }

    /**
     * Counterpart for a missing PlaceholderAPI, printed in the same framed two-language layout.
     */
    public void placeHolderApiNullMessage()
    {
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "PlaceHolderAPI eklentisini yükleyin: https://www.spigotmc.org/resources/placeholderapi.6245/");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Install the PlaceHolderAPI plugin: https://www.spigotmc.org/resources/placeholderapi.6245/");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------------------------------------------------");
    }

}
