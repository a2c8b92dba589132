package org.bukkit;

/**
 * Stand-in for the Bukkit API's chat colours: a colour prints as '§' and its code.
 */
public enum ChatColor
{
    RED('c');

    private final char code;

    ChatColor(char code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return "§" + code;
    }

    /**
     * Turns altColorChar plus a colour or format code into '§' plus that code; any other
     * altColorChar stays as it is.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++)
        {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) >= 0)
            {
                chars[i] = '§';
            }
        }
        return new String(chars);
    }
}
