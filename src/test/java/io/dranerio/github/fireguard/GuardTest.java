/*
 * Runs the FireGuard plug-in end to end. Each test may write or edit config.yml, then starts a
 * Server, which loads and enables the plug-in. It then joins players, fires events, advances the
 * scheduler in ticks (twenty a second) and dispatches commands. Outcomes are read from player
 * fields and from Server.seen, the ordered log of every line shown, mostly through last(). The
 * plug-in's files and AuthMeJoin's static join map outlive a test, so clean resets both before
 * each one.
 */
package io.dranerio.github.fireguard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.xephi.authme.events.LoginEvent;

import io.dranerio.github.fireguard.AllEvent.AuthMeJoin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each job through the stand-in server, with the plug-in loaded from its plugin.yml and enabled as
 * the console does it. Runs in target/run, where the plug-in writes plugins/FireGuard.
 */
class GuardTest
{
    /**
     * Relative, so it resolves against the working directory; the plug-in saves its config at the
     * same spot.
     */
    private static final Path CONFIG = Path.of("plugins/FireGuard/config.yml");
    /**
     * Each Server.start replaces it, and the Server constructor also sets Bukkit's static server,
     * so Player output and Bukkit calls go to the latest start.
     */
    private Server server;

    @BeforeEach
    void clean() throws IOException
    {
        if (Files.exists(Path.of("plugins")))
        {
            try (Stream<Path> files = Files.walk(Path.of("plugins")))
            {
                // Reverse order lists every child path before its parent, so each folder is
                // already empty when File.delete reaches it.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // The join map is static and outlives each Server, so entries from an earlier test would
        // otherwise carry into the next.
        AuthMeJoin.getJoinMap().clear();
    }

    /**
     * Writes the default config.yml with each pair of texts replaced, as a server owner edits it.
     */
    private static void config(String... edits) throws IOException
    {
        String text = new String(GuardTest.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
        // Pairs apply in order, each to the text the earlier pairs left, and each replaces every
        // match; that is why a pair can carry the next line, as "\nmodes", to pick out one key. An
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < edits.length; i += 2)
        {
            text = text.replace(edits[i], edits[i + 1]);
        }
        // Written before Server.start, the edited file is what the plug-in reads on enable;
        // written after, only configreload picks it up.
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, text);
    }

    private boolean cancelled(Event event)
    {
        return server.getPluginManager().callEvent(event).isCancelled();
    }

    private String last()
    {
        return server.seen.get(server.seen.size() - 1);
    }

    /**
     * Logs the player in through AuthMe and waits until the title shows; returns its code.
     */
    private int code(Player player, int seconds)
    {
        server.getPluginManager().callEvent(new LoginEvent(player));
        server.getScheduler().run(seconds * 20L);
        // Keeps only the digits after §2§l, so "title P: §2§l4821 | ..." gives 4821. Any other
        // last line stays unchanged and parseInt throws NumberFormatException, so seconds must
        // cover the 60-tick delay.
        return Integer.parseInt(last().replaceAll("title " + player.getName() + ": §2§l(\\d+) \\|.*", "$1"));
    }

    @Test
    void enableWritesConfigAndLanguagesAndRegistersCommand() throws Exception
    {
        server = Server.start(List.of());
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8),
                Files.readString(CONFIG));
        List<Path> languages = List.of(Path.of("plugins/FireGuard/languages/tr_TR.yml"), Path.of("plugins/FireGuard/languages/en_US.yml"));
        assertTrue(Files.readString(languages.get(0)).contains("configYenilendi:"));
        assertTrue(Files.readString(languages.get(1)).contains("reloadedConfig:"));
        // The console's sendMessage shows text as is, so there is no "message" prefix; tr_TR is
        // the default language.
        server.dispatch(server.console, "configreload");
        assertEquals("§aConfig dosyası yenilendi.", last());
        // An owner's edits to the language files outlast the next start.
        for (Path file : languages)
        {
            // Changing &a to &b only in the files makes the §b reply after restart prove two
            // things: messages are read from these files, and enabling again left them as edited.
            Files.writeString(file, Files.readString(file).replace("&a", "&b"));
        }
        server = Server.start(List.of());
        for (Path file : languages)
        {
            assertFalse(Files.readString(file).contains("&a"), file.toString());
        }
        server.dispatch(server.console, "configreload");
        assertEquals("§bConfig dosyası yenilendi.", last());
    }

    @Test
    void missingDependencyPrintsItsNoticeAndDisables() throws Exception
    {
        for (List<String> missing : List.of(List.of("PlaceholderAPI"), List.of("AuthMe"), List.of("PlaceholderAPI", "AuthMe")))
        {
            server = Server.start(missing);
            assertNull(server.getPluginManager().getPlugin("FireGuard"));
            assertEquals(missing.contains("PlaceholderAPI"), server.seen.contains("§cInstall the PlaceHolderAPI plugin: https://www.spigotmc.org/resources/placeholderapi.6245/"));
            assertEquals(missing.contains("AuthMe"), server.seen.contains("§cInstall the AuthMeReloaded plugin: https://www.spigotmc.org/resources/authmereloaded.6269/"));
            Player ali = server.join("Ali");
            server.getPluginManager().callEvent(new LoginEvent(ali));
            // 100 ticks pass the 60-tick delay, yet only the join line has shown: the disabled
            // plug-in reacted to nothing.
            server.getScheduler().run(100);
            assertEquals("Ali joined the game", last());
        }
    }

    @Test
    void loginShowsCodeAfterDelayAndFreezes() throws Exception
    {
        server = Server.start(List.of());
        Player ali = server.join("Ali");
        server.getPluginManager().callEvent(new LoginEvent(ali));
        // One tick short of the 60-tick delay; the next tick brings the title.
        server.getScheduler().run(59);
        assertEquals("Ali joined the game", last());
        server.getScheduler().run(1);
        assertTrue(last().matches("title Ali: §2§l\\d+ \\| §aYukarıdaki kodu sohbete yaz\\."), last());
        // Players join in CREATIVE with flight allowed, so these checks prove the plug-in changed
        // both when showing the code.
        assertFalse(ali.allowFlight);
        assertEquals(GameMode.SURVIVAL, ali.gameMode);
        assertEquals(Set.of(PotionEffectType.JUMP, PotionEffectType.SLOW), ali.effects.keySet());
    }

    @Test
    void pendingPlayerIsHeldUntilTheRightCode() throws Exception
    {
        server = Server.start(List.of());
        Player ali = server.join("Ali");
        Entity mob = new Entity(EntityType.ZOMBIE, UUID.randomUUID());
        int code = code(ali, 3);
        // In the first pass the code is still owed, so every action is cancelled, damage dealt and
        // taken alike. The chat with the right code then verifies, and the second pass expects
        // nothing cancelled.
        for (boolean pending : new boolean[] {true, false})
        {
            assertEquals(pending, cancelled(new PlayerMoveEvent(ali)));
            assertEquals(pending, cancelled(new BlockBreakEvent(ali)));
            assertEquals(pending, cancelled(new BlockPlaceEvent(ali)));
            assertEquals(pending, cancelled(new PlayerPickupItemEvent(ali)));
            assertEquals(pending, cancelled(new PlayerDropItemEvent(ali)));
            assertEquals(pending, cancelled(new PlayerCommandPreprocessEvent(ali)));
            assertEquals(pending, cancelled(new EntityDamageByEntityEvent(ali, mob)));
            assertEquals(pending, cancelled(new EntityDamageByEntityEvent(mob, ali)));
            cancelled(new PlayerChatEvent(ali, String.valueOf(code)));
        }
    }

    @Test
    void rightCodeWelcomesAndWrongCodeKicksInEnglish() throws Exception
    {
        config("language: tr_TR", "language: en_US");
        server = Server.start(List.of());
        Player ali = server.join("Ali");
        assertTrue(cancelled(new PlayerChatEvent(ali, String.valueOf(code(ali, 3)))));
        assertEquals("title Ali: §2§lSUCCES! | §aHave fun §cAli", last());
        assertTrue(ali.effects.isEmpty());
        Player bob = server.join("Bob");
        // The code plus one is always wrong, so this takes the wrong-code path and kicks.
        assertTrue(cancelled(new PlayerChatEvent(bob, String.valueOf(code(bob, 3) + 1))));
        assertEquals("kick Bob: §cYou were kicked from the server for typing the verification code incorrectly.\n§aTry again!", last());
        assertFalse(bob.online);
    }

    @Test
    void nonNumericAnswerKicks() throws Exception
    {
        server = Server.start(List.of());
        Player ali = server.join("Ali");
        code(ali, 3);
        assertTrue(cancelled(new PlayerChatEvent(ali, "abc")));
        assertEquals("kick Ali: §cDoğrulama kodunu yanlış yazdığın için sunucudan atıldın.\n§aTekrar dene!", last());
    }

    @Test
    void noAnswerKicksAfterWaitSecondShowingThoseSeconds() throws Exception
    {
        // The kick wait becomes 45; the other waitSecond, 3, becomes 0.
        config("waitSecond: 30\nmodes", "waitSecond: 45\nmodes", "waitSecond: 3", "waitSecond: 0");
        server = Server.start(List.of());
        Player ali = server.join("Ali");
        server.getPluginManager().callEvent(new LoginEvent(ali));
        // 900 ticks are exactly 45 seconds and the player is still online; the kick lands on tick
        // 901.
        server.getScheduler().run(45 * 20);
        assertTrue(ali.online);
        server.getScheduler().run(1);
        assertTrue(last().startsWith("kick Ali: §445 §cSaniye içerisinde"), last());
    }

    @Test
    void joinModeKicksTheFirstJoinOnly() throws Exception
    {
        config("verificationMode: code", "verificationMode: join");
        server = Server.start(List.of());
        // UUIDs derive from the name, so the second join is the same player to the plug-in: kicked
        // the first time, let in the second.
        assertFalse(server.join("Ali").online);
        assertEquals("kick Ali: §aDoğrulanmak için lütfen tekrar giriş yapınız.", last());
        assertTrue(server.join("Ali").online);
        assertEquals("Ali joined the game", last());
    }

    @Test
    void configreloadAnswersByPermission() throws Exception
    {
        config("language: tr_TR", "language: en_US");
        server = Server.start(List.of());
        server.dispatch(server.console, "configreload");
        assertEquals("§aConfiguration file reloaded.", last());
        Player ali = server.join("Ali");
        // The console holds every permission; a player holds only names added to its permissions
        // set.
        server.dispatch(ali, "configreload");
        assertEquals("message Ali: §cYou a have not permission to use command.", last());
        ali.permissions.add("fireguard.reloadconfig");
        server.dispatch(ali, "configreload");
        assertEquals("message Ali: §aConfiguration file reloaded.", last());
    }

    @Test
    void configreloadResetsBadLanguageAndMode() throws Exception
    {
        server = Server.start(List.of());
        // Edited after start, so configreload reads the unsupported values, falls back to tr_TR
        // and code, saves them and shows a notice for each, language first.
        config("language: tr_TR", "language: de_DE", "verificationMode: code", "verificationMode: captcha");
        server.dispatch(server.console, "configreload");
        String saved = Files.readString(CONFIG);
        assertTrue(saved.contains("language: tr_TR") && saved.contains("verificationMode: code"), saved);
        assertTrue(server.seen.contains("§cConfig dosyasında dil objesi yanlış dil olduğu için \notomatik olarak tr_TR ayarlandı."));
        assertEquals("§cConfig dosyasında doğrulama modu objesi yanlış mod olduğu için \notomatik olarak §4CODE'a §cAyarlandı. ", last());
    }

    @Test
    void waitTimerKicksUnlessTheClicksMatch() throws Exception
    {
        server = Server.start(List.of());
        Player ali = server.join("Ali");
        Player bob = server.join("Bob");
        // Click counts go in directly and waitTimer is called straight, skipping login, so only
        // the timer decides.
        AuthMeJoin.getClickNumberHashMap().put(ali.getUniqueId(), 3);
        AuthMeJoin.getClickNumberHashMap().put(bob.getUniqueId(), 2);
        for (Player player : List.of(ali, bob))
        {
            Guard.getInstance().getAuthMeJoin().waitTimer(player, "&c{waitSecond} %player_name%");
        }
        // 600 ticks are 30 seconds. The kick text shows &c as §c, {waitSecond} as 30 and
        // %player_name% filled in. Count 3 stays online and count 2 is kicked.
        server.getScheduler().run(30 * 20);
        assertTrue(ali.online);
        assertEquals("kick Bob: §c30 Bob", last());
    }

    @Test
    void walkIsCancelledForPlayersWithStatus() throws Exception
    {
        config();
        Files.writeString(CONFIG, "players:\n  Ali:\n    status: true\n", StandardOpenOption.APPEND);
        server = Server.start(List.of());
        // Cancelled from the appended status alone, with no login; a name with no entry moves
        // freely.
        assertTrue(cancelled(new PlayerMoveEvent(server.join("Ali"))));
        assertFalse(cancelled(new PlayerMoveEvent(server.join("Bob"))));
    }
}
