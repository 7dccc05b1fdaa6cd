/*
 * Upgrades a stored Realm schema one version at a time, from whatever version is on disk up
 * through version 19. Each block tests oldVersion against one number, changes the schema,
 * sometimes fills the new fields on every existing object with transform, then increments
 * oldVersion so the next block fires in the same call. Because the blocks are ordered and chained,
 * a file at version 0 runs all nineteen steps while one at 17 runs only the last two. Later steps
 * look up types made by earlier ones, so a new step belongs at the end as a further oldVersion
 * check.
 */
package com.seltador.gamebacklogapp.Activities;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Realm calls migrate as its migration callback; the class holds no fields of its own.
 */
public class GameBacklogMigration implements RealmMigration {

    /**
     * Works through a DynamicRealm, so types and fields are addressed by string name; schema.get
     * returns null for an unknown class name, so a misspelled name fails with an exception when
     * the migration runs.
     */
    @Override
    public void migrate(DynamicRealm kormRealm,
                        long oldVersion,
                        long newVersion) {

        // The one schema handle is shared by every step, so a type created by an early step can be
        // looked up by the steps after it in this same call.
        RealmSchema schema = kormRealm.getSchema();

        //region Assign Images to Game Model
        if (oldVersion == 0) {
            // ImageWithDescription must exist before the next statement, which looks it up by name
            // to type Game's image list.
            schema.create("ImageWithDescription")
                    .addField("url", String.class)
                    .addField("description", String.class)
                    .addField("uuid", String.class);

            schema.get("Game")
                    .addRealmListField("imageList", schema.get("ImageWithDescription"));

            // Advancing the counter is what lets the version 1 block run next; without it a file
            // at version 0 would stop after this step.
            oldVersion++;
        }

        if (oldVersion == 1) {
            schema.get("Game")
                    .addField("showImages", boolean.class);
            // transform visits every existing Game, so old games start with their images hidden.
            schema.get("Game").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setBoolean("showImages", false);
                }
            });
            oldVersion++;
        }
        //endregion

        //region Add Achievements
        if (oldVersion == 2) {
            // Achievement gets no primary key here; uuid is an ordinary String column.
            schema.create("Achievement")
                    .addField("source", int.class)
                    .addField("uuid", String.class)
                    .addField("name", String.class)
                    .addField("description", String.class)
                    .addField("url", String.class)
                    .addField("dateAchieved", Date.class)
                    .addField("psnRank", int.class)
                    .addField("tag", String.class)
                    .addField("counterProgress", int.class)
                    .addField("counterTotal", int.class);

            // The list field is typed by the Achievement class created just above, so that
            // creation has to come first.
            schema.get("Game")
                    .addRealmListField("achievementList", schema.get("Achievement"))
                    .addField("achievementsProgressNum", int.class)
                    .addField("achievementsTotalNum", int.class)
                    .addField("platinumAchieved", boolean.class)
                    .addField("showAchievements", boolean.class);

            // Only showAchievements is assigned; the two counters and platinumAchieved are not set
            // by this transform.
            schema.get("Game").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setBoolean("showAchievements", false);
                }
            });

            oldVersion++;
        }

        // Steps 3 and 4 only add columns to Achievement and run no transform over existing
        // achievements.
        if (oldVersion == 3) {
            schema.get("Achievement")
                    .addField("dateCreated", Date.class);
            oldVersion++;
        }

        if (oldVersion == 4) {
            schema.get("Achievement")
                    .addField("achievementEarned", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 5) {
            schema.get("UserSettings")
                    .addField("currentAchievementSort", int.class)
                    .addField("achievementDefaultSort", int.class);
            // Both sort settings start at 1 on every existing settings row; the version 6 step
            // then gives each Game its own currentAchievementSort, also starting at 1.
            schema.get("UserSettings").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setInt("currentAchievementSort", 1);
                    obj.setInt("achievementDefaultSort", 1);
                }
            });
            oldVersion++;
        }

        if (oldVersion == 6) {
            schema.get("Game")
                    .addField("currentAchievementSort", int.class);
            schema.get("Game").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setInt("currentAchievementSort", 1);
                }
            });
            oldVersion++;
        }
        //endregion

        //region STEAM API Stuff

        if (oldVersion == 7) {
            // steamIdLong uses the boxed Long type, which makes the column nullable, yet existing
            // rows are given -1 rather than null.
            schema.get("UserSettings")
                    .addField("steamIdLong", Long.class)
                    .addField("steamIdVanityString", String.class);
            schema.get("UserSettings").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setLong("steamIdLong", -1);
                    obj.setString("steamIdVanityString", null);
                }
            });
            oldVersion++;
        }

        if (oldVersion == 8) {
            schema.get("Game")
                    .addField("steamImportAddChecked", boolean.class);
            // Every existing game starts with steamImportAddChecked set to true.
            schema.get("Game").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setBoolean("steamImportAddChecked", true);
                }
            });
            oldVersion++;
        }

        //endregion

        //region Purchase Details
        if (oldVersion == 9) {
            // Price and discount are stored as Strings, not numbers; the transform below clears
            // all four purchase values and hides the purchase section.
            schema.get("Game")
                    .addField("purchasePrice", String.class)
                    .addField("purchaseDiscount", String.class)
                    .addField("purchaseDate", Date.class)
                    .addField("purchaseFrom", String.class)
                    .addField("showPurchase", boolean.class);

            schema.get("Game").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setString("purchasePrice", null);
                    obj.setString("purchaseDiscount", null);
                    obj.set("purchaseDate", null);
                    obj.setString("purchaseFrom", null);
                    obj.setBoolean("showPurchase", false);
                }
            });

            schema.get("UserSettings")
                    .addField("currencySymbolPrefix", String.class)
                    .addField("currencyCodeSuffix", String.class);
            // Existing settings get a dollar prefix and a USD suffix, each string carrying its own
            // separating space.
            schema.get("UserSettings").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setString("currencySymbolPrefix", "$ ");
                    obj.setString("currencyCodeSuffix", " USD");
                }
            });
            oldVersion++;
        }
        //endregion

        //region Custom System List
        if (oldVersion == 10) {
            // A list of plain Strings rather than of a model type, so no extra class is created
            // for it.
            schema.get("UserSettings")
                    .addRealmListField("customSystemStringArray",String.class);
            oldVersion++;
        }
        //endregion

        //region Wikipedia Info
        if (oldVersion == 11) {
            // WikipediaGame has to be created before WikipediaGameArray, whose list field is typed
            // by looking it up.
            schema.create("WikipediaGame")
                    .addField("name",String.class);

            schema.create("WikipediaGameArray")
                    .addRealmListField("wikipediaGamesList",schema.get("WikipediaGame"));

            oldVersion++;
        }

        // Deleting by class name removes every stored WikipediaGame object while the class stays
        // in the schema; Game then gains publisher and developer as nullable Strings, and the
        // transform sets only showCompanyInfo.
        if (oldVersion == 12) {
            //First delete old realm object
            kormRealm.delete("WikipediaGame");
            //Now create publisher and developer field
            schema.get("Game")
                    .addField("showCompanyInfo",boolean.class)
                    .addField("publisher",String.class)
                    .addField("developer",String.class);

            schema.get("Game").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setBoolean("showCompanyInfo", false);
                }
            });

            oldVersion++;
        }

        //Control showing igdb search popup
        if (oldVersion == 13) {
            schema.get("UserSettings")
                    .addField("showIgdbSearchPopup",boolean.class);

            // Existing settings start with the IGDB search popup enabled.
            schema.get("UserSettings").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setBoolean("showIgdbSearchPopup", true);
                }
            });

            oldVersion++;
        }

        //Igdb platforms with game backlog names and ids
        if (oldVersion == 14) {
            // As with the Wikipedia pair, the element type is created before the array type that
            // lists it; the platform id is stored as a String.
            schema.create("IgdbJsonPlatform")
                    .addField("id",String.class)
                    .addField("name",String.class)
                    .addField("gbName",String.class);

            schema.create("IgdbJsonPlatformArray")
                    .addRealmListField("igdbJsonPlatformArray",schema.get("IgdbJsonPlatform"));

            oldVersion++;
        }

        //Can select from 3 date formats
        if (oldVersion == 15) {
            schema.get("UserSettings")
                    .addField("dateFormat",int.class);

            // 0 is the value ProgressNoteAdapter reads as date plus time; 1 there drops the time
            // and 2 shows a relative time.
            schema.get("UserSettings").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setInt("dateFormat", 0);
                }
            });

            oldVersion++;
        }

        //Custom fields with icon, name, type, and value
        if (oldVersion == 16) {
            // Each group has four numbered slots, each with an icon, a type and a name;
            // GameCustomGroup repeats those and adds one value column per slot for each of five
            // types (String, int, float, boolean, Date), giving 20 value columns.
            schema.create("UserSettingsCustomGroup")
                    .addField("id",String.class)
                    .addField("groupName", String.class)
                    .addField("iconInt1",int.class)
                    .addField("fieldType1",int.class)
                    .addField("fieldName1",String.class)
                    .addField("iconInt2",int.class)
                    .addField("fieldType2",int.class)
                    .addField("fieldName2",String.class)
                    .addField("iconInt3",int.class)
                    .addField("fieldType3",int.class)
                    .addField("fieldName3",String.class)
                    .addField("iconInt4",int.class)
                    .addField("fieldType4",int.class)
                    .addField("fieldName4",String.class);

            schema.create("GameCustomGroup")
                    .addField("id",String.class)
                    .addField("gameCustomGroupName",String.class)
                    .addField("iconInt1",int.class)
                    .addField("fieldType1",int.class)
                    .addField("fieldName1",String.class)
                    .addField("iconInt2",int.class)
                    .addField("fieldType2",int.class)
                    .addField("fieldName2",String.class)
                    .addField("iconInt3",int.class)
                    .addField("fieldType3",int.class)
                    .addField("fieldName3",String.class)
                    .addField("iconInt4",int.class)
                    .addField("fieldType4",int.class)
                    .addField("fieldName4",String.class)
                    .addField("fieldValue1String",String.class)
                    .addField("fieldValue1Int",int.class)
                    .addField("fieldValue1Float",float.class)
                    .addField("fieldValue1Boolean",boolean.class)
                    .addField("fieldValue1Date",Date.class)
                    .addField("fieldValue2String",String.class)
                    .addField("fieldValue2Int",int.class)
                    .addField("fieldValue2Float",float.class)
                    .addField("fieldValue2Boolean",boolean.class)
                    .addField("fieldValue2Date",Date.class)
                    .addField("fieldValue3String",String.class)
                    .addField("fieldValue3Int",int.class)
                    .addField("fieldValue3Float",float.class)
                    .addField("fieldValue3Boolean",boolean.class)
                    .addField("fieldValue3Date",Date.class)
                    .addField("fieldValue4String",String.class)
                    .addField("fieldValue4Int",int.class)
                    .addField("fieldValue4Float",float.class)
                    .addField("fieldValue4Boolean",boolean.class)
                    .addField("fieldValue4Date",Date.class);

            // Both custom group types must already exist because these list fields look them up by
            // name; the transform below sets favIcon to 950 on every existing settings row.
            schema.get("UserSettings")
                    .addField("favIcon",int.class)
                    .addRealmListField("userSettingsCustomGroupRealmList",schema.get("UserSettingsCustomGroup"));

            schema.get("UserSettings").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setInt("favIcon",950);
                }
            });

            schema.get("Game")
                    .addField("showCustom", boolean.class)
                    .addField("showPurchaseDate", boolean.class)
                    .addField("showCompletedDate", boolean.class)
                    .addField("favorite", boolean.class)
                    .addField("goty", String.class)
                    .addRealmListField("gameCustomGroupRealmList",schema.get("GameCustomGroup"));

            // On every existing game, purchase and completed dates start shown, the custom section
            // hidden, favorite off and goty cleared.
            schema.get("Game").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setBoolean("showCustom", false);
                    obj.setBoolean("showPurchaseDate", true);
                    obj.setBoolean("showCompletedDate", true);
                    obj.setBoolean("favorite", false);
                    obj.setString("goty", null);
                }
            });

            oldVersion++;
        }

        //Add ability to block certain appid str
        if (oldVersion == 17) {
            // steamAppid is cleared on every game; the blocked id list on UserSettings holds plain
            // Strings and gets no transform.
            schema.get("Game")
                    .addField("steamAppid",String.class);

            schema.get("Game").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setString("steamAppid", null);
                }
            });

            schema.get("UserSettings")
                    .addRealmListField("blockedSteamAppIdList",String.class);

            oldVersion++;
        }

        //Add check in and check out dates
        if (oldVersion == 18) {
            // The millisecond columns use boxed Long so they can hold null, which lets the
            // transform clear all four values with the generic set.
            schema.get("Game")
                    .addField("checkInDate",Date.class)
                    .addField("checkOutDate",Date.class)
                    .addField("checkInMilliseconds",Long.class)
                    .addField("checkOutMilliseconds",Long.class);

            schema.get("Game").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("checkInDate", null);
                    obj.set("checkOutDate", null);
                    obj.set("checkInMilliseconds", null);
                    obj.set("checkOutMilliseconds", null);
                }
            });

            // Last step: a file starting at any version from 0 to 18 ends at 19 after this
            // increment.
            oldVersion++;
        }

        //endregion

    }
}
