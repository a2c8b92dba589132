/*
 * Handles the configreload command: it rereads config.yml and both language files, answers in the
 * configured language and repairs two settings. A player gets the reloaded text only with the
 * permission named in config, and the no-permission text otherwise. The console always gets the
 * reloaded text. An unknown language is saved as tr_TR and an unknown verificationMode as code.
 */
package io.dranerio.github.fireguard.commands;

import io.dranerio.github.fireguard.Guard;
import io.dranerio.github.fireguard.Painter.Painter;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class reloadConfig implements CommandExecutor {
	private Guard guard;

	public reloadConfig(Guard guard) {
		this.guard = guard;
		// getCommand returns null when plugin.yml does not declare configreload, so without that
		// declaration this line throws.
		this.guard.getCommand("configreload").setExecutor(this);
	}

	/**
	 * These initializers run before the constructor body and give a first copy, which onCommand
	 * replaces on every call.
	 */
	File langFileTR = new File("plugins/FireGuard/languages", "tr_TR.yml");
	FileConfiguration cFileTR = YamlConfiguration.loadConfiguration(langFileTR);
	File langFileUS = new File("plugins/FireGuard/languages", "en_US.yml");
	FileConfiguration cFileUS = YamlConfiguration.loadConfiguration(langFileUS);

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		File cFile = new File(guard.getDataFolder(), "config.yml");
		FileConfiguration c = YamlConfiguration.loadConfiguration(cFile);
		cFileUS = YamlConfiguration.loadConfiguration(langFileUS);
		cFileTR = YamlConfiguration.loadConfiguration(langFileTR);
		// The empty default stops a missing language key from causing a null equals call and sends
		// it to the repair branch.
		if (c.getString("language", "").equals("tr_TR")) {
			if (sender instanceof Player) {
				if (sender.hasPermission(c.getString("permissions.commands.reloadconfig"))) {
					guard.sendMessage((Player) sender,cFileTR.getString("configYenilendi"));
				} else {
					guard.sendMessage((Player) sender,cFileTR.getString("yetkinYok"));
				}
			} else {
				sender.sendMessage(Painter.color(cFileTR.getString("configYenilendi")));
			}
		} else if (c.getString("language", "").equals("en_US")) {
			if (sender instanceof Player) {
				if (sender.hasPermission(c.getString("permissions.commands.reloadconfig"))) {
					guard.sendMessage((Player) sender,cFileUS.getString("reloadedConfig"));
				} else {
					guard.sendMessage((Player) sender,cFileUS.getString("noPermission"));
				}
			} else {
				sender.sendMessage(Painter.color(cFileUS.getString("reloadedConfig")));
			}
		} else {
			// This is reached only when language is neither value, so only default runs; "en_us"
			// differs in case and is reset to tr_TR.
			switch (c.getString("language", "")) {
			case "tr_TR":
				break;

			case "en_US":
				break;

			default:
				c = YamlConfiguration.loadConfiguration(cFile);
				c.set("language", "tr_TR");
				try {
					c.save(cFile);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				sender.sendMessage(Painter.color("&cConfig dosyasında dil objesi yanlış dil olduğu için \notomatik olarak tr_TR ayarlandı."));
			}
		}

		// This check runs for every sender, whether or not they have permission.
		switch (c.getString("verificationMode", "")) {
		case "code":
			break;

		case "join":
			break;

		default:
			c = YamlConfiguration.loadConfiguration(cFile);
			c.set("verificationMode", "code");
			try {
				c.save(cFile);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			sender.sendMessage(Painter.color("&cConfig dosyasında doğrulama modu objesi yanlış mod olduğu için \notomatik olarak &4CODE'a &cAyarlandı. "));
		}

		// Returning true stops Bukkit from showing the command's usage text.
		return true;

	}
}
