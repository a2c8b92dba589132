/*
 * Runs the code check after an AuthMe login. When verificationMode is "code", it waits
 * modes.code.waitSecond seconds and draws a number. It stores that number in the static joinmap
 * under the player's UUID, shows it as a title, disables flight, sets survival mode and adds
 * lasting slowness and jump effects. It then asks Guard.kickPlayer to kick the player later if the
 * entry is still there. The other listeners read joinmap to block actions while an entry exists,
 * and EChat removes the entry once the player types an answer.
 */
package io.dranerio.github.fireguard.AllEvent;

import fr.xephi.authme.events.LoginEvent;

import io.dranerio.github.fireguard.Guard;
import io.dranerio.github.fireguard.LanguageManager.TR;
import io.dranerio.github.fireguard.LanguageManager.US;
import io.dranerio.github.fireguard.Painter.Painter;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AuthMeJoin implements Listener
{
    private TR tr;
    private US us;
    private Guard guard;
    private Painter painter;

    /**
     * Every listener that calls getJoinMap shares this same map object. A key that is present
     * means the player still owes the code, and its value is the code they must type.
     */
    private static HashMap<UUID, Integer> joinmap = new HashMap<>();
    public AuthMeJoin(Guard guard)
    {
        this.guard=guard;
        this.tr = this.guard.getTR();
        this.us = this.guard.getUS();
        this.painter = this.guard.getPainter();
        Bukkit.getServer().getPluginManager().registerEvents(this,guard);
    }
    public static HashMap<UUID,Integer> getJoinMap()
    {
        return joinmap;
    }

    File langFileTR = new File("plugins/FireGuard/languages", "tr_TR.yml");
    FileConfiguration cFileTR = YamlConfiguration.loadConfiguration(langFileTR);
    File langFileUS = new File("plugins/FireGuard/languages", "en_US.yml");
    FileConfiguration cFileUS = YamlConfiguration.loadConfiguration(langFileUS);

    /**
     * When its delay ends, waitTimer compares the player's value in this map with
     * menu.numberOfClicksOnTheMenu.
     */
    private static HashMap<UUID, Integer> clickNumber = new HashMap<>();
    public static HashMap<UUID,Integer> getClickNumberHashMap()
    {
        return clickNumber;
    }

    /**
     * Schedules a kick after menu.waitSecond seconds, at 20 ticks per second, so 5 seconds gives
     * 100 ticks. The kick happens only if the player's click count at that moment differs from
     * menu.numberOfClicksOnTheMenu.
     */
    public void waitTimer(Player p, String reason)
    {
       File cFile = new File(guard.getDataFolder(), "config.yml");
        FileConfiguration c = YamlConfiguration.loadConfiguration(cFile);
        // Placeholders are resolved once here, so their values reflect the moment of scheduling,
        // not the moment of the kick.
        String finalReason = PlaceholderAPI.setPlaceholders(p, reason.replace("%player%", "%player_name%"));
        Bukkit.getServer().getScheduler().runTaskLater(guard, () ->
        {
            if(clickNumber.get(p.getUniqueId()) != c.getInt("menu.numberOfClicksOnTheMenu"))
            {
                p.closeInventory();
                // After coloring, both {waitSecond} and %waitSecond% are replaced with the
                // configured number of seconds.
                p.kickPlayer(Painter.color(finalReason)
                    .replace("{waitSecond}", String.valueOf(c.getInt("menu.waitSecond")))
                    .replace("%waitSecond%",String.valueOf( c.getInt("menu.waitSecond"))));
            }
        }, c.getInt("menu.waitSecond") * 20);
    }
    private static HashMap<UUID, Integer> menuHashMap = new HashMap<>();
    public static HashMap<UUID,Integer> getMenuHashMap()
    {
        return menuHashMap;
    }
    @EventHandler
    public void event(LoginEvent e)
    {
        // config.yml is read from disk on every login rather than from the plugin's cached config,
        // so edits apply without a reload.
        File cFile = new File(guard.getDataFolder(), "config.yml");
        FileConfiguration c = YamlConfiguration.loadConfiguration(cFile);
        ThreadLocalRandom.current().nextInt(26);

        if( c.getString("verificationMode").equals("code") )
        {
            Bukkit.getServer().getScheduler().runTaskLater(Guard.getInstance(), () ->
            {
                // nextInt(99999) yields 0 to 99998. The value is an int, so a code of 42 appears
                // as 42, not 00042.
                int x = ThreadLocalRandom.current().nextInt(99999);

                // The entry is stored before the language check. A language other than tr_TR or
                // en_US therefore leaves the player pending, but sends no title and schedules no
                // kick.
                joinmap.put(e.getPlayer().getUniqueId(), x);

                cFileUS = YamlConfiguration.loadConfiguration(langFileUS);
                cFileTR = YamlConfiguration.loadConfiguration(langFileTR);
                if (c.getString("language").equals("tr_TR"))
                {
                    tr.sendTitle(e.getPlayer(),cFileTR.getString("girişMesajı.title").replace("{number}",String.valueOf(x)).replace("%number%",String.valueOf(x))
                            ,cFileTR.getString("girişMesajı.subtitle").replace("{number}",String.valueOf(x)).replace("%number%",String.valueOf(x)));
                    e.getPlayer().setAllowFlight(false);
                    e.getPlayer().setGameMode(GameMode.SURVIVAL);
                    // guard.kickPlayer waits its own waitSecond delay and kicks only if the
                    // joinmap entry remains, so a player who answers in chat first is not kicked
                    // by it.
                    guard.kickPlayer(e.getPlayer(), cFileTR.getString("kodYazılmadıAtıldıSebep"));
                    // The effects last Integer.MAX_VALUE ticks at amplifier 250. EChat removes
                    // SLOW and JUMP after a correct answer.
                    e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 250));
                    e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 250));
                }

                else if (c.getString("language").equals("en_US"))
                {
                    us.sendTitle(e.getPlayer(),cFileUS.getString("joinMessage.title").replace("{number}",String.valueOf(x)).replace("%number%",String.valueOf(x))
                            ,cFileUS.getString("joinMessage.subtitle").replace("{number}",String.valueOf(x)).replace("%number%",String.valueOf(x)));
                    e.getPlayer().setAllowFlight(false);
                    e.getPlayer().setGameMode(GameMode.SURVIVAL);
                    guard.kickPlayer(e.getPlayer(), cFileUS.getString("codeNotWrittedKickedReason"));
                    e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 250));
                    e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 250));
                }

            }, c.getInt("modes.code.waitSecond") * 20);
        }
    }
}
