package com.example.nkotl.elderlyservicetyzfchina.webview.command;

import android.content.Context;

import com.example.nkotl.elderlyservicetyzfchina.webview.basefragment.commands.ToastCommand;

import java.util.HashMap;
import java.util.Map;

/**
 * The commands that web pages may run, by name.
 */
public class CommandsManager {

    /**
     * Created eagerly, so ToastCommand is registered before any page can call it.
     */
    private static final CommandsManager instance = new CommandsManager();
    private final Map<String, Command> commands = new HashMap<>();

    private CommandsManager() {
        registerCommand(new ToastCommand());
    }

    public static CommandsManager getInstance() {
        return instance;
    }

    public void registerCommand(Command command) {
        // A command with an existing name replaces the earlier one.
        commands.put(command.name(), command);
    }

    /** Removes the command if it is still the one registered under its name. */
    public void unregisterCommand(Command command) {
        // The two-argument remove leaves a newer command of the same name in place.
        commands.remove(command.name(), command);
    }

    /**
     * Runs the named command; an unknown name does nothing.
     */
    public void execCommand(Context context, String name, Map params, ResultBack back) {
        Command command = commands.get(name);
        if (command != null) {
            command.exec(context, params, back);
        }
    }
}
