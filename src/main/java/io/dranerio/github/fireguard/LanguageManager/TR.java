/*
 * Creates or tops up the Turkish language file and sends players titles with placeholders resolved
 * and colors applied. setUpLanguageTR loads tr_TR.yml from plugins/FireGuard/languages, adds the
 * default texts and saves the file. The fields stay null until it runs. sendTitle works on
 * whatever strings it is given and never reads the file.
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

public class TR {

	private Guard guard;

	FileConfiguration tr_TR;
	File trFile;
	
	/**
	 * PlaceholderAPI runs before color translation, so & codes inside a placeholder's value are
	 * colored too.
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
	public void setUpLanguageTR() {
		trFile = new File("plugins/FireGuard/languages", "tr_TR.yml");
		tr_TR = YamlConfiguration.loadConfiguration(trFile);
		tr_TR.addDefault("Açıklama", "Bu dosya tr_TR dil dosyasıdır. Dilediğiniz gibi değiştirebilirsiniz.");
		tr_TR.addDefault("yetkinYok", "&cBu komutu kullanabilmek için yeterli yetkin yok.");
		tr_TR.addDefault("configYenilendi", "&aConfig dosyası yenilendi.");
		tr_TR.addDefault("girişMesajı.title", "&2&l{number}");
		tr_TR.addDefault("girişMesajı.subtitle", "&aYukarıdaki kodu sohbete yaz.");
		tr_TR.addDefault("girişBaşarılı.title", "&2&lBAŞARILI!");
		tr_TR.addDefault("girişBaşarılı.subtitle", "&aİyi oyunlar &c%player%");
		tr_TR.addDefault("kodYazılmadıAtıldıSebep", "&4{waitSecond} &cSaniye içerisinde doğrulama kodunu yazmadığın için sunucudan atıldın.\n&aTekrar dene!");
		tr_TR.addDefault("kodYanlışYazıldıAtıldıSebep", "&cDoğrulama kodunu yanlış yazdığın için sunucudan atıldın.\n&aTekrar dene!");
		tr_TR.addDefault("tekrarGirişYapın", "&aDoğrulanmak için lütfen tekrar giriş yapınız.");
		// Without this, save would write only the keys loaded from disk, and no default would
		// reach the file.
		tr_TR.options().copyDefaults(true);
		try {
			tr_TR.save(trFile);
		} catch (IOException e) {
			// A failed save is only printed, and the defaults still hold in memory for this
			// object.
			e.printStackTrace();
		}
	}

	public TR(Guard guard) {
		this.guard = guard;

	}
}
