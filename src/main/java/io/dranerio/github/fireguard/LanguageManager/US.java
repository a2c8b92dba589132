/*
 * Creates or tops up the English language file and sends players titles with placeholders resolved
 * and colors applied. setUpLanguageUS loads en_US.yml from plugins/FireGuard/languages, adds the
 * default texts and writes the merged result back. The fields stay null until that method has run.
 * sendTitle works on whatever strings the caller passes and never reads the file.
 */
package io.dranerio.github.fireguard.LanguageManager;

import io.dranerio.github.fireguard.Guard;
import io.dranerio.github.fireguard.Painter.Painter;

import java.io.File;
import java.io.IOException;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class US {

	private Guard guard;

	FileConfiguration en_US;
	File usFile;
	
	/**
	 * PlaceholderAPI runs before color translation, so & codes inside a placeholder's value also
	 * become colors.
	 */
	public void sendTitle(Player onlinePlayer, String title, String subTitle) {
		title=PlaceholderAPI.setPlaceholders(onlinePlayer,title);
		subTitle=PlaceholderAPI.setPlaceholders(onlinePlayer,subTitle);
		
		onlinePlayer.sendTitle(Painter.color(title), Painter.color(subTitle));
	}

	/**
	 * Loading the file first keeps what it holds, edited texts included; a key listed below is
	 * written with this text only when the file lacks it.
	 */
	public void setUpLanguageUS() {
		usFile = new File("plugins/FireGuard/languages", "en_US.yml");
		en_US = YamlConfiguration.loadConfiguration(usFile);
		en_US.addDefault("Description", "This file is en_US language file. You can change it as you wish.");
		en_US.addDefault("noPermission", "&cYou a have not permission to use command.");
		en_US.addDefault("reloadedConfig", "&aConfiguration file reloaded.");
		en_US.addDefault("joinMessage.title", "&2&l{number}");
		en_US.addDefault("joinMessage.subtitle", "&aWrite the above code in chat.");
		en_US.addDefault("succesJoin.title", "&2&lSUCCES!");
		en_US.addDefault("succesJoin.subtitle", "&aHave fun &c%player%");
		en_US.addDefault("joinMessage.subtitle", "&aWrite the above code in chat.");
		en_US.addDefault("codeNotWrittedKickedReason", "&cYou were kicked from the server for not typing the verification code in the chat within &c{waitSecond} &4seconds.\n&aTry again!");
		en_US.addDefault("codeIsWrittenWrongKickedReason", "&cYou were kicked from the server for typing the verification code incorrectly.\n&aTry again!");
		en_US.addDefault("signİnAgain", "&aPlease login again to be verified.");
		// Without this, save would write only the keys loaded from disk, so a new install would
		// get an empty file.
		en_US.options().copyDefaults(true);
		try {
			en_US.save(usFile);
		} catch (IOException e) {
			// A failed save is only printed, and the defaults still answer lookups on this object.
			e.printStackTrace();
		}
	}

	public US(Guard guard) {
		this.guard = guard;

	}
}
