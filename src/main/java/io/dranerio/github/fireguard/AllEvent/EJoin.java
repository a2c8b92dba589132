/*
 * In "join" verification mode, turns away a player's first join with a sign-in-again message and
 * admits the next one. playerJoinStatus records who was turned away, and the second join removes
 * that record. The pattern therefore alternates: join one is kicked, join two is admitted, join
 * three is kicked again. The record belongs to this listener instance and lives in memory only.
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
import org.bukkit.event.player.PlayerJoinEvent;

public class EJoin implements Listener
{
    private Guard guard;
    private TR tr;
    private US us;
    public EJoin(Guard guard)
    {
        this.guard = guard;
        this.tr = this.guard.getTR();
        this.us = this.guard.getUS();
        Bukkit.getServer().getPluginManager().registerEvents(this,guard);
    }
    File langFileTR = new File("plugins/FireGuard/languages", "tr_TR.yml");
    FileConfiguration cFileTR = YamlConfiguration.loadConfiguration(langFileTR);
    File langFileUS = new File("plugins/FireGuard/languages", "en_US.yml");
    FileConfiguration cFileUS = YamlConfiguration.loadConfiguration(langFileUS);
    /**
     * Holds only the value true, so presence alone decides the outcome. Entries are lost when the
     * server restarts.
     */
    HashMap<UUID,Boolean> playerJoinStatus = new HashMap<>();

    @EventHandler
    public void event(PlayerJoinEvent e)
    {
        File cFile = new File(guard.getDataFolder(), "config.yml");
        FileConfiguration c = YamlConfiguration.loadConfiguration(cFile);

        cFileTR = YamlConfiguration.loadConfiguration(langFileTR);
        cFileUS = YamlConfiguration.loadConfiguration(langFileUS);


        // Both the language and the mode must match, so any other mode value makes this listener
        // do nothing.
        if(c.getString("language").equals("tr_TR") && c.getString("verificationMode").equals("join"))
        {
            if(!playerJoinStatus.containsKey(e.getPlayer().getUniqueId()))
            {
                playerJoinStatus.put(e.getPlayer().getUniqueId(),true);
                e.getPlayer().kickPlayer(Painter.color(cFileTR.getString("tekrarGirişYapın")));
                // Clearing the join message keeps the server from announcing a join that is
                // immediately kicked.
                e.setJoinMessage(null);
            }

            else
            {
                if( playerJoinStatus.get(e.getPlayer().getUniqueId()).equals(true))
                {
                    // Removing the entry admits this join and resets the cycle, so the following
                    // join is kicked again.
                    playerJoinStatus.remove(e.getPlayer().getUniqueId());
                }
            }
        }
        // Same cycle with the en_US keys. The language values are exclusive, so each join updates
        // the map at most once.
        if(c.getString("language").equals("en_US") && c.getString("verificationMode").equals("join"))
        {
            if(!playerJoinStatus.containsKey(e.getPlayer().getUniqueId()))
            {
                playerJoinStatus.put(e.getPlayer().getUniqueId(),true);
                e.getPlayer().kickPlayer(Painter.color(cFileUS.getString("signİnAgain")));
                e.setJoinMessage(null);
            }

            else
            {
                if( playerJoinStatus.get(e.getPlayer().getUniqueId()).equals(true))
                {
                    playerJoinStatus.remove(e.getPlayer().getUniqueId());
                }
            }
        }
    }
}
