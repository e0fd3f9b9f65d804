package com.calnolio.fi_dependency.example;

import com.calnolio.fi_dependency.DefaultVetoableOperationType;
import com.calnolio.fi_dependency.DependencyManagementActorApi;
import com.calnolio.fi_dependency.DependencyManagementActorImpl;
import com.calnolio.fi_dependency.VetoableOperation;
import com.calnolio.file.DirectoryPath;

/**
 * Registers, for the vetoer path given second, a DELETE operation on each dependent path given after it, with a
 * dependency manager that keeps its registrations in the folder given first; then prints what the vetoer holds.
 * <p>
 * Arguments: databaseFolder vetoerPath dependentPath...
 */
public final class DependencyManagementExample {
    public static void main(String[] args) {
        DependencyManagementActorImpl.ofFileBased(new DirectoryPath(args[0]), DependencyManagementActorApi.ADDRESS);
        DependencyManagementActorApi dependencies = DependencyManagementActorApi.of(DependencyManagementActorApi.ADDRESS);
        DirectoryPath vetoer = new DirectoryPath(args[1]);
        for (int i = 2; i < args.length; i++)
            dependencies.register(vetoer, VetoableOperation.of(new DirectoryPath(args[i]), DefaultVetoableOperationType.DELETE,
                    args[i] + " is used by " + args[1])).value();
        System.out.println("Operations of " + args[1] + ": " + dependencies.getVetoers(vetoer).value());
        System.out.println("Messages: " + dependencies.getVetoerMessages(vetoer).value());
        for (int i = 2; i < args.length; i++)
            System.out.println(args[i] + " registered: " + dependencies.isDependentRegistered(new DirectoryPath(args[i])).value());
    }
}
