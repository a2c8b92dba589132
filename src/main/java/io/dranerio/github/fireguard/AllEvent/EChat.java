/*
 * Checks the number a pending player types in chat against the code AuthMeJoin stored in joinmap.
 * A match removes the entry, shows a success title and lifts the slowness and jump effects. Any
 * other message, including non-numeric text, removes the entry and kicks the player. Each chat
 * event reloads config.yml and both language files, and the configured language decides which
 * file's keys are used.
 */
package io.dranerio.github.fireguard.AllEvent;

import io.dranerio.github.fireguard.Guard;
import io.dranerio.github.fireguard.LanguageManager.TR;
import io.dranerio.github.fireguard.LanguageManager.US;
import io.dranerio.github.fireguard.Painter.Painter;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.potion.PotionEffectType;

public class EChat implements Listener
{
    private Guard guard;
    private TR tr;
    private US us;
    /**
     * Field initializers run before the constructor body, so Guard.getInstance must already return
     * the plugin here. Guard.onEnable assigns it first.
     */
    Guard g = Guard.getInstance();
    public EChat(Guard guard)
    {
        this.guard=guard;
        this.tr=this.guard.getTR();
        this.us=this.guard.getUS();
        Bukkit.getServer().getPluginManager().registerEvents(this,guard);
    }
    File cFile = new File(g.getDataFolder(), "config.yml");
    FileConfiguration c = YamlConfiguration.loadConfiguration(cFile);
    /**
     * This is the same map object AuthMeJoin holds, so removals here are seen by every listener
     * and by Guard.kickPlayer's delayed check.
     */
    HashMap<UUID, Integer> hm = AuthMeJoin.getJoinMap();
    File langFileTR = new File("plugins/FireGuard/languages", "tr_TR.yml");
    FileConfiguration cFileTR = YamlConfiguration.loadConfiguration(langFileTR);
    File langFileUS = new File("plugins/FireGuard/languages", "en_US.yml");
    FileConfiguration cFileUS = YamlConfiguration.loadConfiguration(langFileUS);

    @EventHandler
    public void event(PlayerChatEvent e)
    {
        cFile = new File(guard.getDataFolder(), "config.yml");
        c = YamlConfiguration.loadConfiguration(cFile);
        cFileUS = YamlConfiguration.loadConfiguration(langFileUS);
        cFileTR = YamlConfiguration.loadConfiguration(langFileTR);

        // Only players with a pending entry are checked, so ordinary chat passes through
        // untouched.
        if(c.getString("language").equals("tr_TR") && AuthMeJoin.getJoinMap().containsKey(e.getPlayer().getUniqueId()))
        {
            try
            {
                // For code 4821, parseInt accepts "+4821" or "04821". The text "4821 " with a
                // trailing space throws and falls to the catch branch.
                if (Integer.parseInt(e.getMessage()) == hm.get(e.getPlayer().getUniqueId()))
                {
                    // Removing the entry lifts every joinmap-based block and makes
                    // Guard.kickPlayer's scheduled kick skip this player.
                    hm.remove(e.getPlayer().getUniqueId());
                    tr.sendTitle(e.getPlayer(),cFileTR.getString("girişBaşarılı.title").replace("%player%","%player_name%")
                            ,cFileTR.getString("girişBaşarılı.subtitle").replace("%player%","%player_name%"));
                    // Cancelling keeps the typed code out of public chat.
                    e.setCancelled(true);
                    e.getPlayer().removePotionEffect(PotionEffectType.SLOW);
                    e.getPlayer().removePotionEffect(PotionEffectType.JUMP);

                }

                else
                {
                    hm.remove(e.getPlayer().getUniqueId());
                    e.setCancelled(true);
                    // %player% is rewritten to %player_name% before Painter.color. A wrong number
                    // ends the attempt with no retry.
                    e.getPlayer().kickPlayer(Painter.color(cFileTR.getString("kodYanlışYazıldıAtıldıSebep").replace("%player%","%player_name%")));
                }
            }
            catch (Exception exception)
            {
                // Any exception lands here, such as NumberFormatException for text like "hello",
                // and is treated the same as a wrong code.
                hm.remove(e.getPlayer().getUniqueId());
                e.setCancelled(true);
                e.getPlayer().kickPlayer(Painter.color(cFileTR.getString("kodYanlışYazıldıAtıldıSebep").replace("%player%","%player_name%")));
            }

        }

        // Same flow with the en_US keys. The two language values are exclusive, so at most one
        // branch acts on a message.
        if(c.getString("language").equals("en_US") && AuthMeJoin.getJoinMap().containsKey(e.getPlayer().getUniqueId()))
        {
            try
            {
                if (Integer.parseInt(e.getMessage()) == hm.get(e.getPlayer().getUniqueId()))
                {
                    hm.remove(e.getPlayer().getUniqueId());
                    us.sendTitle(e.getPlayer(),cFileUS.getString("succesJoin.title").replace("%player%","%player_name%")
                            ,cFileUS.getString("succesJoin.subtitle").replace("%player%","%player_name%"));
                    e.setCancelled(true);
                    e.getPlayer().removePotionEffect(PotionEffectType.SLOW);
                    e.getPlayer().removePotionEffect(PotionEffectType.JUMP);
                }

                else
                {
                    hm.remove(e.getPlayer().getUniqueId());
                    e.setCancelled(true);
                    e.getPlayer().kickPlayer(Painter.color(cFileUS.getString("codeIsWrittenWrongKickedReason").replace("%player%","%player_name%")));
                }
            }
            catch (Exception exception)
            {
                hm.remove(e.getPlayer().getUniqueId());
                e.setCancelled(true);
                e.getPlayer().kickPlayer(Painter.color(cFileUS.getString("codeIsWrittenWrongKickedReason").replace("%player%","%player_name%")));
            }

        }
    }
}
