package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's plug-in command: a name from plugin.yml and the executor the
 * plug-in sets for it.
 */
public class Command
{
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor)
    {
        this.executor = executor;
    }

    /**
     * False when no executor is set or the executor returns false.
     */
    public boolean execute(CommandSender sender, String label, String[] args)
    {
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
