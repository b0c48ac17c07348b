package eu.ixlalio.uhc.commands;

import eu.ixlalio.annotations.commands.CommandFramework;
import eu.ixlalio.uhc.commands.admin.AdminCommand;
import eu.ixlalio.uhc.commands.admin.BypassCommand;
import eu.ixlalio.uhc.commands.admin.GivePrewhitelistCommand;
import eu.ixlalio.uhc.commands.admin.ReloadHologramsCommand;
import eu.ixlalio.uhc.commands.admin.ResetStatsCommand;
import eu.ixlalio.uhc.commands.admin.SetSpawnCommand;
import eu.ixlalio.uhc.commands.admin.StopCommand;
import eu.ixlalio.uhc.commands.admin.TestCommand;
import eu.ixlalio.uhc.commands.host.HostCommand;
import eu.ixlalio.uhc.commands.host.chat.ClearChatCommand;
import eu.ixlalio.uhc.commands.host.chat.CommandsCommand;
import eu.ixlalio.uhc.commands.host.chat.MuteAllCommand;
import eu.ixlalio.uhc.commands.host.chat.SayCommand;
import eu.ixlalio.uhc.commands.host.chat.SetGroupeCommand;
import eu.ixlalio.uhc.commands.host.chat.VoteCommand;
import eu.ixlalio.uhc.commands.host.integration.SetTwitterCommand;
import eu.ixlalio.uhc.commands.host.player.NearCommand;
import eu.ixlalio.uhc.commands.host.player.death.LastCoCommand;
import eu.ixlalio.uhc.commands.host.player.death.LastInvCommand;
import eu.ixlalio.uhc.commands.host.player.death.ReviveCommand;
import eu.ixlalio.uhc.commands.host.player.effect.FeedCommand;
import eu.ixlalio.uhc.commands.host.player.effect.HealCommand;
import eu.ixlalio.uhc.commands.host.player.effect.ProtectCommand;
import eu.ixlalio.uhc.commands.host.player.effect.SlowCommand;
import eu.ixlalio.uhc.commands.host.player.finish.MlgCommand;
import eu.ixlalio.uhc.commands.host.player.inv.CavesCommand;
import eu.ixlalio.uhc.commands.host.player.inv.ClassementOresCommand;
import eu.ixlalio.uhc.commands.host.player.inv.IngameCommand;
import eu.ixlalio.uhc.commands.host.player.inv.PlayersCommand;
import eu.ixlalio.uhc.commands.host.player.inv.ProfileCommand;
import eu.ixlalio.uhc.commands.host.player.team.MooveTeamCommand;
import eu.ixlalio.uhc.commands.host.player.wl.ForceWhitelistCommand;
import eu.ixlalio.uhc.commands.host.player.wl.WhitelistCommand;
import eu.ixlalio.uhc.commands.host.world.WorldsCommand;
import eu.ixlalio.uhc.commands.host.world.block.DrainCommand;
import eu.ixlalio.uhc.commands.host.world.block.FakeDiamondsCommand;
import eu.ixlalio.uhc.commands.host.world.block.ReducCommand;
import eu.ixlalio.uhc.commands.host.world.block.TreeCommand;
import eu.ixlalio.uhc.commands.host.world.entity.ButcherCommand;
import eu.ixlalio.uhc.commands.host.world.teleport.RandomTpCommand;
import eu.ixlalio.uhc.commands.host.world.teleport.TpAwayCommand;
import eu.ixlalio.uhc.commands.host.world.teleport.TpCommand;
import eu.ixlalio.uhc.commands.player.FullBackpackCommand;
import eu.ixlalio.uhc.commands.player.InfosCommand;
import eu.ixlalio.uhc.commands.player.msg.HelpOpCommand;
import eu.ixlalio.uhc.commands.player.msg.MsgCommand;
import eu.ixlalio.uhc.commands.player.team.TeamCommand;
import eu.ixlalio.uhc.commands.player.team.TeamCoordsCommand;
import eu.ixlalio.uhc.commands.player.team.TeamOresCommand;
import eu.ixlalio.uhc.commands.spec.CoHostCommand;
import eu.ixlalio.uhc.commands.spec.JoinSpecCommand;
import eu.ixlalio.uhc.commands.spec.SpecCommand;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers every command object of the plugin with one shared CommandFramework.
 */
public class CommandRegister {

    /**
     * Only setupCommands sets this; registerNewCommand and unregisterCommand throw
     * NullPointerException if they are called before it.
     */
    private static CommandFramework framework;

    public static void setupCommands(JavaPlugin plugin){
        // Each call makes a new framework bound to this plugin and replaces the previous one.
        framework = new CommandFramework(plugin);

        // Admin commands
        registerNewCommand(new AdminCommand());
        registerNewCommand(new BypassCommand());
        registerNewCommand(new GivePrewhitelistCommand());
        registerNewCommand(new ReloadHologramsCommand());
        registerNewCommand(new ResetStatsCommand());
        registerNewCommand(new SetSpawnCommand());
        registerNewCommand(new StopCommand());
        registerNewCommand(new TestCommand());

        // Host command : chat
        registerNewCommand(new ClearChatCommand());
        registerNewCommand(new CommandsCommand());
        registerNewCommand(new MuteAllCommand());
        registerNewCommand(new SayCommand());
        registerNewCommand(new SetGroupeCommand());
        registerNewCommand(new VoteCommand());

        // Host command : integration
        registerNewCommand(new SetTwitterCommand());

        // Host command : player > death
        registerNewCommand(new LastCoCommand());
        registerNewCommand(new LastInvCommand());
        registerNewCommand(new ReviveCommand());

        // Host command : player > effect
        registerNewCommand(new FeedCommand());
        registerNewCommand(new HealCommand());
        registerNewCommand(new ProtectCommand());
        registerNewCommand(new SlowCommand());

        // Host command : player > finish
        registerNewCommand(new MlgCommand());

        // Host command : player > inv
        registerNewCommand(new CavesCommand());
        registerNewCommand(new ClassementOresCommand());
        registerNewCommand(new IngameCommand());
        registerNewCommand(new PlayersCommand());
        registerNewCommand(new ProfileCommand());

        // Host command : player > team
        registerNewCommand(new MooveTeamCommand());

        // Host command : player > wl
        registerNewCommand(new ForceWhitelistCommand());
        registerNewCommand(new WhitelistCommand());

        // Host command : player
        registerNewCommand(new NearCommand());

        // Host command : world > block
        registerNewCommand(new DrainCommand());
        registerNewCommand(new FakeDiamondsCommand());
        registerNewCommand(new ReducCommand());
        registerNewCommand(new TreeCommand());

        // Host command : world > entity
        registerNewCommand(new ButcherCommand());

        // Host command : world > teleport
        registerNewCommand(new RandomTpCommand());
        registerNewCommand(new TpCommand());
        registerNewCommand(new TpAwayCommand());

        // Host command : world
        registerNewCommand(new WorldsCommand());

        // Host command : host
        registerNewCommand(new HostCommand());

        // Player command : msg
        registerNewCommand(new HelpOpCommand());
        registerNewCommand(new MsgCommand());

        // Player command : team
        registerNewCommand(new TeamCommand());
        registerNewCommand(new TeamCoordsCommand());
        registerNewCommand(new TeamOresCommand());

        // Player commands
        registerNewCommand(new FullBackpackCommand());
        registerNewCommand(new InfosCommand());

        // Spec commands
        registerNewCommand(new CoHostCommand());
        registerNewCommand(new JoinSpecCommand());
        registerNewCommand(new SpecCommand());

        // Register help message
        framework.registerHelp();
    }

    public static void registerNewCommand(Object object){
        framework.registerCommands(object);
    }

    public static void unregisterCommand(String name){
        framework.unregisterCommand(name);
    }
}
