// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase;

import com.calnolio.actor.ActorAddress;
import com.calnolio.file.DirectoryPath;
import com.calnolio.objectbase.ReadChannelOptions;

/** The name, address and storage of an objectbase actor; a transient one has no database folder. */
public record ObjectbaseActorConfiguration(String name, DirectoryPath databaseFolder, ActorAddress actorAddress,
                                           ReadChannelOptions readChannelOptions) {
    public static Builder ofTransient(String name) {
        return new Builder(name, null);
    }

    public static Builder ofFileBased(String name, DirectoryPath databaseFolder) {
        return new Builder(name, databaseFolder);
    }

    public static final class Builder {
        private final String name;
        private final DirectoryPath databaseFolder;
        private ActorAddress actorAddress;
        private ReadChannelOptions readChannelOptions;

        private Builder(String name, DirectoryPath databaseFolder) {
            this.name = name;
            this.databaseFolder = databaseFolder;
        }

        public Builder withActorAddress(ActorAddress actorAddress) {
            this.actorAddress = actorAddress;
            return this;
        }

        public Builder readChannelOptions(ReadChannelOptions readChannelOptions) {
            this.readChannelOptions = readChannelOptions;
            return this;
        }

        public ObjectbaseActorConfiguration done() {
            return new ObjectbaseActorConfiguration(name, databaseFolder, actorAddress, readChannelOptions);
        }
    }
}
