/*
 * Registers a native module named JasrSensorRange by filling a ModuleDefinitionBuilder with one
 * event, the hooks for when observation of that event starts and stops, a module-destroy hook, a
 * set of callable functions and three read-only properties, and then building it. Each function
 * gets an argument list, a body object that holds this module plus a numeric index, and a
 * SyncFunction or AsyncFunction wrapper. The wrapper is picked by comparing the function's return
 * class against a fixed set of primitive classes and String. Every body and listener receives the
 * same module instance, so any state they touch lives on that instance. definition() opens a
 * ModuleLog section around the whole build and closes it on both the success path and the failure
 * path.
 */
package unnamed

import java.util.Arrays

/**
 * Module class whose only own field is holder. Everything exposed to callers is described by
 * definition(), and each entry's behaviour is delegated to index-tagged function objects that hold
 * this instance.
 */
class WatchdogModule : ModuleBase() {

    /**
     * Created once per instance, at construction, from the value 17 and this module. It therefore
     * already exists before definition() is first called on the instance.
     */
    val holder = Callback(17, this)

    /**
     * Builds the definition in a fixed order: the name, the event and its observe hooks, the
     * destroy hook, then functions and properties in the order shown. build() runs only after
     * every entry has been put into the builder.
     */
    override fun definition(): ModuleDefinition {
        // The label joins the prefix with Class.toString(), which returns "class " followed by the
        // qualified name, and then ".ModuleDefinition". Example: "[ExpoModulesCore] class
        // unnamed.WatchdogModule.ModuleDefinition".
        ModuleLog.beginSection("[ExpoModulesCore] ".plus(WatchdogModule::class.java.toString() + ".ModuleDefinition"))
        // Declared outside the try so that the value assigned inside can be returned after the
        // section has been closed.
        val moduleDefinition: ModuleDefinition
        // The try exists so that endSection runs before any Throwable leaves this method. The
        // catch does no recovery.
        try {
            val moduleDefinitionBuilder = ModuleDefinitionBuilder(this)

            // The name registered for the whole definition. It is used exactly as given and
            // differs from the class name.
            moduleDefinitionBuilder.name("JasrSensorRange")
            // Declares the only event this module emits. The start and stop hooks below are keyed
            // by the same string, so all three must change together.
            moduleDefinitionBuilder.events("onTrackingInterrupted")
            // ModuleListener index 0 handles the start of observation and index 1 handles the
            // stop. Index 2 is used for the destroy hook. The three listeners differ only by
            // index.
            moduleDefinitionBuilder.onStartObserving("onTrackingInterrupted", ModuleListener(this, 0))
            moduleDefinitionBuilder.onStopObserving("onTrackingInterrupted", ModuleListener(this, 1))
            // Put directly into the lifecycle map under MODULE_DESTROY. The LifecycleHandler
            // carries the same event value, so the map key and the handler must name the same
            // event.
            moduleDefinitionBuilder.lifecycleListeners().put(
                LifecycleEvent.MODULE_DESTROY,
                LifecycleHandler(LifecycleEvent.MODULE_DESTROY, ModuleListener(this, 2))
            )

            // Compares String with Promise through Strings.areEqual and caches the outcome. Only
            // the hasTripServiceNotice block reads this flag; later blocks repeat the same
            // comparison inline.
            val takesPromise = Strings.areEqual(String::class.java, Promise::class.java)

            // Primitive classes that each function's return type is compared against
            val floatType = Float::class.java
            val intType = Int::class.java
            val booleanType = Boolean::class.java
            val doubleType = Double::class.java

            // When takesPromise holds, a zero-argument AsyncFunction is registered with mode 0 and
            // DeviceActionFunction index 1. Otherwise one String argument is built and the wrapper
            // is chosen from the boxed Boolean return class.
            val hasTripServiceNotice = if (takesPromise) {
                AsyncFunction("hasTripServiceNotice", arrayOf<FunctionArgument>(), DeviceActionFunction(this, 1), 0)
            } else {
                // Read before the argument is built because, on a cache miss, it becomes the new
                // FunctionArgument's context.
                val context = moduleDefinitionBuilder.converters()
                // Cache key is the pair (String class, nullable = false). On a miss a new
                // FunctionArgument is built, but it is not written back to ConverterCache here, so
                // a later miss on the same key builds again.
                val argument = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                    ?: FunctionArgument(
                        runCatching {
                            // runCatching turns any exception from ConverterFactory.resolve or the
                            // TypeDescriptor constructor into null. A null sends control to
                            // ConverterFallback with the plain String type, and that fallback
                            // descriptor does not carry the named constant.
                            TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.HAS_TRIP_SERVICE_NOTICE_ARG0)
                        }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                        context
                    )
                // A single-element array, so this function declares exactly one parameter.
                val arguments = arrayOf(argument)
                // Body index 8. The ActiveTrackingBridgeFunction indices in this method run 0
                // through 20 and each is used once, so reusing one would make two entries share a
                // body index.
                val body = ActiveTrackingBridgeFunction(this, 8)
                // The return class is tested in the order int, boolean, double, float, String. A
                // match picks SyncFunction with mode 3, 0, 1, 2 or 4 respectively, and no match
                // falls through to AsyncFunction with mode 1. Here the class tested is the boxed
                // Boolean, not the primitive.
                if (Strings.areEqual(Boolean::class.javaObjectType, intType)) {
                    SyncFunction("hasTripServiceNotice", arguments, body, 3)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, booleanType)) {
                    SyncFunction("hasTripServiceNotice", arguments, body, 0)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, doubleType)) {
                    SyncFunction("hasTripServiceNotice", arguments, body, 1)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, floatType)) {
                    SyncFunction("hasTripServiceNotice", arguments, body, 2)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, String::class.java)) {
                    SyncFunction("hasTripServiceNotice", arguments, body, 4)
                } else {
                    // Reached only when Strings.areEqual reports no match in the chain above. This
                    // is the async wrapper that receives the built argument list.
                    AsyncFunction("hasTripServiceNotice", arguments, body, 1)
                }
            }
            // The map key repeats the name given to the wrapper, so the key and the wrapper's name
            // stay identical.
            moduleDefinitionBuilder.functions().put("hasTripServiceNotice", hasTripServiceNotice)

            // Looks up the adapter for Any in ConverterRegistry. On a miss it is built from
            // ConverterFallback.find, or from create with a null second argument when find gives
            // null. The also block stores it under Any::class.java, so later lookups of that key
            // return the stored adapter.
            val backgroundSettingsConverter = ConverterRegistry.adapters()[Any::class.java] as ConverterAdapter?
                ?: ConverterAdapter(ConverterFallback.find(Any::class.java) ?: ConverterFallback.create(Any::class.java, null)).also {
                    ConverterRegistry.adapters().put(Any::class.java, it)
                }
            // A property rather than a function: it takes no arguments, and its value comes from
            // body index 18, converted through the Any adapter above.
            moduleDefinitionBuilder.properties().put(
                "backgroundSettings",
                PropertyDefinition("backgroundSettings", arrayOf<FunctionArgument>(), backgroundSettingsConverter, ActiveTrackingBridgeFunction(this, 18))
            )

            // Same selection as hasTripServiceNotice. The guard side uses DeviceActionFunction
            // index 7, the other side uses body index 13, and the chain again tests the boxed
            // Boolean return class.
            val openPowerSettings = if (Strings.areEqual(String::class.java, Promise::class.java)) {
                AsyncFunction("openPowerSettings", arrayOf<FunctionArgument>(), DeviceActionFunction(this, 7), 0)
            } else {
                val context = moduleDefinitionBuilder.converters()
                val argument = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                    ?: FunctionArgument(
                        runCatching {
                            // This argument's constant comes from ConverterLabel rather than
                            // ConverterName. It is attached only on the resolved path.
                            TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterLabel.OPEN_POWER_SETTINGS_ARG0)
                        }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                        context
                    )
                val arguments = arrayOf(argument)
                val body = ActiveTrackingBridgeFunction(this, 13)
                if (Strings.areEqual(Boolean::class.javaObjectType, intType)) {
                    SyncFunction("openPowerSettings", arguments, body, 3)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, booleanType)) {
                    SyncFunction("openPowerSettings", arguments, body, 0)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, doubleType)) {
                    SyncFunction("openPowerSettings", arguments, body, 1)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, floatType)) {
                    SyncFunction("openPowerSettings", arguments, body, 2)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, String::class.java)) {
                    SyncFunction("openPowerSettings", arguments, body, 4)
                } else {
                    AsyncFunction("openPowerSettings", arguments, body, 1)
                }
            }
            moduleDefinitionBuilder.functions().put("openPowerSettings", openPowerSettings)
            // Set on the same object just put into the map. Only openPowerSettings, keepScreenOn,
            // openBatterySettings, requestBatteryExemption and openDialer receive LogLevel.MAIN in
            // this method.
            openPowerSettings.logLevel = LogLevel.MAIN

            // Unlike the String-typed blocks, this guard compares the boxed Boolean class with
            // Promise. The single argument is a non-null Boolean resolved as ArgumentType.BOOLEAN.
            val keepScreenOn = if (Strings.areEqual(Boolean::class.javaObjectType, Promise::class.java)) {
                AsyncFunction("keepScreenOn", arrayOf<FunctionArgument>(), DeviceActionFunction(this, 8), 0)
            } else {
                val context = moduleDefinitionBuilder.converters()
                // The cache key uses the boxed Boolean class, while the fallback uses the
                // primitive boolean class. The cached path and the fallback path describe the same
                // parameter through different Class objects.
                val argument = ConverterCache.cache()[Pair(TypeOf.classOf(Boolean::class.javaObjectType), false)] as FunctionArgument?
                    ?: FunctionArgument(
                        runCatching {
                            TypeDescriptor(ConverterFactory.resolve(ArgumentType.BOOLEAN), ConverterLabel.KEEP_SCREEN_ON_ARG0)
                        }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(booleanType)),
                        context
                    )
                val arguments = arrayOf(argument)
                // Body index 14. The return class tested below is the boxed Boolean, so the
                // wrapper choice follows the same chain as hasTripServiceNotice.
                val body = ActiveTrackingBridgeFunction(this, 14)
                if (Strings.areEqual(Boolean::class.javaObjectType, intType)) {
                    SyncFunction("keepScreenOn", arguments, body, 3)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, booleanType)) {
                    SyncFunction("keepScreenOn", arguments, body, 0)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, doubleType)) {
                    SyncFunction("keepScreenOn", arguments, body, 1)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, floatType)) {
                    SyncFunction("keepScreenOn", arguments, body, 2)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, String::class.java)) {
                    SyncFunction("keepScreenOn", arguments, body, 4)
                } else {
                    AsyncFunction("keepScreenOn", arguments, body, 1)
                }
            }
            moduleDefinitionBuilder.functions().put("keepScreenOn", keepScreenOn)
            keepScreenOn.logLevel = LogLevel.MAIN

            // No argument list and no return-class test, so this is always an AsyncFunction with
            // mode 1 and body index 15.
            val openBatterySettings = AsyncFunction(
                "openBatterySettings", arrayOf<FunctionArgument>(), ActiveTrackingBridgeFunction(this, 15), 1
            )
            moduleDefinitionBuilder.functions().put("openBatterySettings", openBatterySettings)
            openBatterySettings.logLevel = LogLevel.MAIN

            // Same shape as openBatterySettings, with body index 16. Both are async by
            // construction, whatever their bodies return.
            val requestBatteryExemption = AsyncFunction(
                "requestBatteryExemption", arrayOf<FunctionArgument>(), ActiveTrackingBridgeFunction(this, 16), 1
            )
            moduleDefinitionBuilder.functions().put("requestBatteryExemption", requestBatteryExemption)
            requestBatteryExemption.logLevel = LogLevel.MAIN

            // armWatchdog takes seven parameters in this order: String, String, Double, nullable
            // String, nullable String, String, Map. All seven share this one converters() context
            // when they are built fresh.
            val armContext = moduleDefinitionBuilder.converters()
            val armArgument0 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.ARM_WATCHDOG_ARG0)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    armContext
                )
            // Same cache key as armArgument0, so on a cache hit both positions receive the same
            // FunctionArgument object.
            val armArgument1 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.ARM_WATCHDOG_ARG1)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    armContext
                )
            // Keyed on the boxed Double class and resolved as ArgumentType.DOUBLE. The fallback
            // uses the primitive double class instead.
            val armArgument2 = ConverterCache.cache()[Pair(TypeOf.classOf(Double::class.javaObjectType), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.DOUBLE), ConverterName.ARM_WATCHDOG_ARG2)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(doubleType)),
                    armContext
                )
            // Setting the nullable flag to true selects a different cache entry from the non-null
            // String arguments. Both the resolved path (NULLABLE) and the fallback path
            // (nullableType) describe a nullable String.
            val armArgument3 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), true)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.NULLABLE), ConverterName.ARM_WATCHDOG_ARG3)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.nullableType(String::class.java)),
                    armContext
                )
            // Shares the (String, true) key with armArgument3, so these two positions also receive
            // one object on a cache hit.
            val armArgument4 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), true)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.NULLABLE), ConverterName.ARM_WATCHDOG_ARG4)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.nullableType(String::class.java)),
                    armContext
                )
            // Back to the non-null String key for the sixth position.
            val armArgument5 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.ARM_WATCHDOG_ARG5)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    armContext
                )
            // The cache key is the raw Map class. The resolved path describes a Map with ANY keys
            // and ANY values, while the fallback describes a Map with invariant String key and
            // value projections.
            val armArgument6 = ConverterCache.cache()[Pair(TypeOf.classOf(Map::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(
                            ConverterFactory.resolve(
                                ArgumentType.of(Map::class.java, false, Arrays.asList(ArgumentType.ANY, ArgumentType.ANY))
                            ),
                            ConverterName.ARM_WATCHDOG_ARG6
                        )
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(
                        TypeOf.genericType(
                            Map::class.java,
                            TypeProjection.invariant(TypeOf.type(String::class.java)),
                            TypeProjection.invariant(TypeOf.type(String::class.java))
                        )
                    ),
                    armContext
                )
            // Array positions 0 through 6 line up with ARM_WATCHDOG_ARG0 through ARG6, and this
            // order fixes the parameter order.
            val armArguments = arrayOf(armArgument0, armArgument1, armArgument2, armArgument3, armArgument4, armArgument5, armArgument6)
            // Body index 0, the lowest ActiveTrackingBridgeFunction index in the module.
            val armBody = ActiveTrackingBridgeFunction(this, 0)
            // Here the return class tested is Unit. Trace: Unit is compared with int, boolean,
            // double, float and String in turn, and if none is reported equal the result is an
            // AsyncFunction with mode 1.
            val armWatchdog = if (Strings.areEqual(Unit::class.java, intType)) {
                SyncFunction("armWatchdog", armArguments, armBody, 3)
            } else if (Strings.areEqual(Unit::class.java, booleanType)) {
                SyncFunction("armWatchdog", armArguments, armBody, 0)
            } else if (Strings.areEqual(Unit::class.java, doubleType)) {
                SyncFunction("armWatchdog", armArguments, armBody, 1)
            } else if (Strings.areEqual(Unit::class.java, floatType)) {
                SyncFunction("armWatchdog", armArguments, armBody, 2)
            } else if (Strings.areEqual(Unit::class.java, String::class.java)) {
                SyncFunction("armWatchdog", armArguments, armBody, 4)
            } else {
                AsyncFunction("armWatchdog", armArguments, armBody, 1)
            }
            moduleDefinitionBuilder.functions().put("armWatchdog", armWatchdog)

            // The String-versus-Promise guard appears again. The true side uses
            // DeviceActionFunction index 0 with no arguments; the other side takes one String,
            // uses body index 1, and tests the return class Unit.
            val inspectWatchdog = if (Strings.areEqual(String::class.java, Promise::class.java)) {
                AsyncFunction("inspectWatchdog", arrayOf<FunctionArgument>(), DeviceActionFunction(this, 0), 0)
            } else {
                val context = moduleDefinitionBuilder.converters()
                val argument = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                    ?: FunctionArgument(
                        runCatching {
                            TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.INSPECT_WATCHDOG_ARG0)
                        }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                        context
                    )
                val arguments = arrayOf(argument)
                val body = ActiveTrackingBridgeFunction(this, 1)
                if (Strings.areEqual(Unit::class.java, intType)) {
                    SyncFunction("inspectWatchdog", arguments, body, 3)
                } else if (Strings.areEqual(Unit::class.java, booleanType)) {
                    SyncFunction("inspectWatchdog", arguments, body, 0)
                } else if (Strings.areEqual(Unit::class.java, doubleType)) {
                    SyncFunction("inspectWatchdog", arguments, body, 1)
                } else if (Strings.areEqual(Unit::class.java, floatType)) {
                    SyncFunction("inspectWatchdog", arguments, body, 2)
                } else if (Strings.areEqual(Unit::class.java, String::class.java)) {
                    SyncFunction("inspectWatchdog", arguments, body, 4)
                } else {
                    AsyncFunction("inspectWatchdog", arguments, body, 1)
                }
            }
            moduleDefinitionBuilder.functions().put("inspectWatchdog", inspectWatchdog)

            // Guard side uses DeviceActionFunction index 2. The other side's single argument is a
            // nullable String (key flag true), unlike the neighbouring one-argument functions.
            val clearWatchdog = if (Strings.areEqual(String::class.java, Promise::class.java)) {
                AsyncFunction("clearWatchdog", arrayOf<FunctionArgument>(), DeviceActionFunction(this, 2), 0)
            } else {
                val context = moduleDefinitionBuilder.converters()
                val argument = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), true)] as FunctionArgument?
                    ?: FunctionArgument(
                        runCatching {
                            TypeDescriptor(ConverterFactory.resolve(ArgumentType.NULLABLE), ConverterName.CLEAR_WATCHDOG_ARG0)
                        }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.nullableType(String::class.java)),
                        context
                    )
                val arguments = arrayOf(argument)
                // Body index 2, with Unit as the return class tested in the chain below.
                val body = ActiveTrackingBridgeFunction(this, 2)
                if (Strings.areEqual(Unit::class.java, intType)) {
                    SyncFunction("clearWatchdog", arguments, body, 3)
                } else if (Strings.areEqual(Unit::class.java, booleanType)) {
                    SyncFunction("clearWatchdog", arguments, body, 0)
                } else if (Strings.areEqual(Unit::class.java, doubleType)) {
                    SyncFunction("clearWatchdog", arguments, body, 1)
                } else if (Strings.areEqual(Unit::class.java, floatType)) {
                    SyncFunction("clearWatchdog", arguments, body, 2)
                } else if (Strings.areEqual(Unit::class.java, String::class.java)) {
                    SyncFunction("clearWatchdog", arguments, body, 4)
                } else {
                    AsyncFunction("clearWatchdog", arguments, body, 1)
                }
            }
            moduleDefinitionBuilder.functions().put("clearWatchdog", clearWatchdog)

            // retryEndedWatchdog takes a String followed by two nullable Strings. The second and
            // third parameters share the (String, true) cache key.
            val retryContext = moduleDefinitionBuilder.converters()
            val retryArgument0 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.RETRY_ENDED_WATCHDOG_ARG0)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    retryContext
                )
            val retryArgument1 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), true)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.NULLABLE), ConverterName.RETRY_ENDED_WATCHDOG_ARG1)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.nullableType(String::class.java)),
                    retryContext
                )
            val retryArgument2 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), true)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.NULLABLE), ConverterName.RETRY_ENDED_WATCHDOG_ARG2)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.nullableType(String::class.java)),
                    retryContext
                )
            val retryArguments = arrayOf(retryArgument0, retryArgument1, retryArgument2)
            // Body index 3. The return class tested is Unit, so the chain gives the same choice as
            // armWatchdog.
            val retryBody = ActiveTrackingBridgeFunction(this, 3)
            val retryEndedWatchdog = if (Strings.areEqual(Unit::class.java, intType)) {
                SyncFunction("retryEndedWatchdog", retryArguments, retryBody, 3)
            } else if (Strings.areEqual(Unit::class.java, booleanType)) {
                SyncFunction("retryEndedWatchdog", retryArguments, retryBody, 0)
            } else if (Strings.areEqual(Unit::class.java, doubleType)) {
                SyncFunction("retryEndedWatchdog", retryArguments, retryBody, 1)
            } else if (Strings.areEqual(Unit::class.java, floatType)) {
                SyncFunction("retryEndedWatchdog", retryArguments, retryBody, 2)
            } else if (Strings.areEqual(Unit::class.java, String::class.java)) {
                SyncFunction("retryEndedWatchdog", retryArguments, retryBody, 4)
            } else {
                AsyncFunction("retryEndedWatchdog", retryArguments, retryBody, 1)
            }
            moduleDefinitionBuilder.functions().put("retryEndedWatchdog", retryEndedWatchdog)

            // Registered inline with no arguments and no return-class test, so it is always async
            // with mode 1 and uses body index 17.
            moduleDefinitionBuilder.functions().put(
                "clearOrphanedWatchdog",
                AsyncFunction("clearOrphanedWatchdog", arrayOf<FunctionArgument>(), ActiveTrackingBridgeFunction(this, 17), 1)
            )

            // Guard side uses DeviceActionFunction index 3. Otherwise the function takes one
            // String argument, uses body index 4, and tests the return class Unit.
            val suspendWatchdog = if (Strings.areEqual(String::class.java, Promise::class.java)) {
                AsyncFunction("suspendWatchdog", arrayOf<FunctionArgument>(), DeviceActionFunction(this, 3), 0)
            } else {
                val context = moduleDefinitionBuilder.converters()
                val argument = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                    ?: FunctionArgument(
                        runCatching {
                            TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.SUSPEND_WATCHDOG_ARG0)
                        }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                        context
                    )
                val arguments = arrayOf(argument)
                val body = ActiveTrackingBridgeFunction(this, 4)
                if (Strings.areEqual(Unit::class.java, intType)) {
                    SyncFunction("suspendWatchdog", arguments, body, 3)
                } else if (Strings.areEqual(Unit::class.java, booleanType)) {
                    SyncFunction("suspendWatchdog", arguments, body, 0)
                } else if (Strings.areEqual(Unit::class.java, doubleType)) {
                    SyncFunction("suspendWatchdog", arguments, body, 1)
                } else if (Strings.areEqual(Unit::class.java, floatType)) {
                    SyncFunction("suspendWatchdog", arguments, body, 2)
                } else if (Strings.areEqual(Unit::class.java, String::class.java)) {
                    SyncFunction("suspendWatchdog", arguments, body, 4)
                } else {
                    AsyncFunction("suspendWatchdog", arguments, body, 1)
                }
            }
            moduleDefinitionBuilder.functions().put("suspendWatchdog", suspendWatchdog)

            // Two non-null String parameters. The return class tested is the boxed Boolean, which
            // makes this the only multi-argument function run through the Boolean chain.
            val rebootContext = moduleDefinitionBuilder.converters()
            val rebootArgument0 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.WATCHDOG_NEEDS_FOREGROUND_AFTER_REBOOT_ARG0)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    rebootContext
                )
            val rebootArgument1 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.WATCHDOG_NEEDS_FOREGROUND_AFTER_REBOOT_ARG1)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    rebootContext
                )
            val rebootArguments = arrayOf(rebootArgument0, rebootArgument1)
            // Body index 5.
            val rebootBody = ActiveTrackingBridgeFunction(this, 5)
            val watchdogNeedsForegroundAfterReboot = if (Strings.areEqual(Boolean::class.javaObjectType, intType)) {
                SyncFunction("watchdogNeedsForegroundAfterReboot", rebootArguments, rebootBody, 3)
            } else if (Strings.areEqual(Boolean::class.javaObjectType, booleanType)) {
                SyncFunction("watchdogNeedsForegroundAfterReboot", rebootArguments, rebootBody, 0)
            } else if (Strings.areEqual(Boolean::class.javaObjectType, doubleType)) {
                SyncFunction("watchdogNeedsForegroundAfterReboot", rebootArguments, rebootBody, 1)
            } else if (Strings.areEqual(Boolean::class.javaObjectType, floatType)) {
                SyncFunction("watchdogNeedsForegroundAfterReboot", rebootArguments, rebootBody, 2)
            } else if (Strings.areEqual(Boolean::class.javaObjectType, String::class.java)) {
                SyncFunction("watchdogNeedsForegroundAfterReboot", rebootArguments, rebootBody, 4)
            } else {
                AsyncFunction("watchdogNeedsForegroundAfterReboot", rebootArguments, rebootBody, 1)
            }
            moduleDefinitionBuilder.functions().put("watchdogNeedsForegroundAfterReboot", watchdogNeedsForegroundAfterReboot)

            // Two String parameters, registered directly as AsyncFunction mode 1 with body index
            // 6. This function has neither a Promise guard nor a return-class chain.
            val reasonContext = moduleDefinitionBuilder.converters()
            val reasonArgument0 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.CURRENT_WATCHDOG_REASON_ARG0)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    reasonContext
                )
            val reasonArgument1 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.CURRENT_WATCHDOG_REASON_ARG1)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    reasonContext
                )
            moduleDefinitionBuilder.functions().put(
                "currentWatchdogReason",
                AsyncFunction("currentWatchdogReason", arrayOf(reasonArgument0, reasonArgument1), ActiveTrackingBridgeFunction(this, 6), 1)
            )

            // Guard side uses DeviceActionFunction index 4. Otherwise the function takes one
            // String, uses body index 7, and tests the return class Unit.
            val purgeWatchdogEvents = if (Strings.areEqual(String::class.java, Promise::class.java)) {
                AsyncFunction("purgeWatchdogEvents", arrayOf<FunctionArgument>(), DeviceActionFunction(this, 4), 0)
            } else {
                val context = moduleDefinitionBuilder.converters()
                val argument = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                    ?: FunctionArgument(
                        runCatching {
                            TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.PURGE_WATCHDOG_EVENTS_ARG0)
                        }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                        context
                    )
                val arguments = arrayOf(argument)
                val body = ActiveTrackingBridgeFunction(this, 7)
                if (Strings.areEqual(Unit::class.java, intType)) {
                    SyncFunction("purgeWatchdogEvents", arguments, body, 3)
                } else if (Strings.areEqual(Unit::class.java, booleanType)) {
                    SyncFunction("purgeWatchdogEvents", arguments, body, 0)
                } else if (Strings.areEqual(Unit::class.java, doubleType)) {
                    SyncFunction("purgeWatchdogEvents", arguments, body, 1)
                } else if (Strings.areEqual(Unit::class.java, floatType)) {
                    SyncFunction("purgeWatchdogEvents", arguments, body, 2)
                } else if (Strings.areEqual(Unit::class.java, String::class.java)) {
                    SyncFunction("purgeWatchdogEvents", arguments, body, 4)
                } else {
                    AsyncFunction("purgeWatchdogEvents", arguments, body, 1)
                }
            }
            moduleDefinitionBuilder.functions().put("purgeWatchdogEvents", purgeWatchdogEvents)

            // watchdogFix takes a String and a non-null Double. It reuses the (Double, false)
            // cache key already used for armWatchdog's third parameter.
            val fixContext = moduleDefinitionBuilder.converters()
            val fixArgument0 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.WATCHDOG_FIX_ARG0)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    fixContext
                )
            val fixArgument1 = ConverterCache.cache()[Pair(TypeOf.classOf(Double::class.javaObjectType), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.DOUBLE), ConverterName.WATCHDOG_FIX_ARG1)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(doubleType)),
                    fixContext
                )
            val fixArguments = arrayOf(fixArgument0, fixArgument1)
            // Body index 9, tested with the return class Unit.
            val fixBody = ActiveTrackingBridgeFunction(this, 9)
            val watchdogFix = if (Strings.areEqual(Unit::class.java, intType)) {
                SyncFunction("watchdogFix", fixArguments, fixBody, 3)
            } else if (Strings.areEqual(Unit::class.java, booleanType)) {
                SyncFunction("watchdogFix", fixArguments, fixBody, 0)
            } else if (Strings.areEqual(Unit::class.java, doubleType)) {
                SyncFunction("watchdogFix", fixArguments, fixBody, 1)
            } else if (Strings.areEqual(Unit::class.java, floatType)) {
                SyncFunction("watchdogFix", fixArguments, fixBody, 2)
            } else if (Strings.areEqual(Unit::class.java, String::class.java)) {
                SyncFunction("watchdogFix", fixArguments, fixBody, 4)
            } else {
                AsyncFunction("watchdogFix", fixArguments, fixBody, 1)
            }
            moduleDefinitionBuilder.functions().put("watchdogFix", watchdogFix)

            // Guard side uses DeviceActionFunction index 5. The other side skips the return-class
            // chain and always builds AsyncFunction mode 1 with body index 10.
            val readInterruption = if (Strings.areEqual(String::class.java, Promise::class.java)) {
                AsyncFunction("readInterruption", arrayOf<FunctionArgument>(), DeviceActionFunction(this, 5), 0)
            } else {
                val context = moduleDefinitionBuilder.converters()
                val argument = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                    ?: FunctionArgument(
                        runCatching {
                            TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.READ_INTERRUPTION_ARG0)
                        }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                        context
                    )
                AsyncFunction("readInterruption", arrayOf(argument), ActiveTrackingBridgeFunction(this, 10), 1)
            }
            moduleDefinitionBuilder.functions().put("readInterruption", readInterruption)

            // Two String parameters under the same cache key. The first constant comes from
            // ConverterName and the second from ConverterLabel.
            val acknowledgeContext = moduleDefinitionBuilder.converters()
            val acknowledgeArgument0 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterName.ACKNOWLEDGE_INTERRUPTION_ARG0)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    acknowledgeContext
                )
            val acknowledgeArgument1 = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                ?: FunctionArgument(
                    runCatching {
                        TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterLabel.ACKNOWLEDGE_INTERRUPTION_ARG1)
                    }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                    acknowledgeContext
                )
            val acknowledgeArguments = arrayOf(acknowledgeArgument0, acknowledgeArgument1)
            // Body index 11, tested with the return class Unit.
            val acknowledgeBody = ActiveTrackingBridgeFunction(this, 11)
            val acknowledgeInterruption = if (Strings.areEqual(Unit::class.java, intType)) {
                SyncFunction("acknowledgeInterruption", acknowledgeArguments, acknowledgeBody, 3)
            } else if (Strings.areEqual(Unit::class.java, booleanType)) {
                SyncFunction("acknowledgeInterruption", acknowledgeArguments, acknowledgeBody, 0)
            } else if (Strings.areEqual(Unit::class.java, doubleType)) {
                SyncFunction("acknowledgeInterruption", acknowledgeArguments, acknowledgeBody, 1)
            } else if (Strings.areEqual(Unit::class.java, floatType)) {
                SyncFunction("acknowledgeInterruption", acknowledgeArguments, acknowledgeBody, 2)
            } else if (Strings.areEqual(Unit::class.java, String::class.java)) {
                SyncFunction("acknowledgeInterruption", acknowledgeArguments, acknowledgeBody, 4)
            } else {
                AsyncFunction("acknowledgeInterruption", acknowledgeArguments, acknowledgeBody, 1)
            }
            moduleDefinitionBuilder.functions().put("acknowledgeInterruption", acknowledgeInterruption)

            // Guard side uses DeviceActionFunction index 6. Across the module the
            // DeviceActionFunction indices run 0 through 8, each used once. The other side takes
            // one String, uses body index 12, and tests the boxed Boolean return class.
            val openDialer = if (Strings.areEqual(String::class.java, Promise::class.java)) {
                AsyncFunction("openDialer", arrayOf<FunctionArgument>(), DeviceActionFunction(this, 6), 0)
            } else {
                val context = moduleDefinitionBuilder.converters()
                val argument = ConverterCache.cache()[Pair(TypeOf.classOf(String::class.java), false)] as FunctionArgument?
                    ?: FunctionArgument(
                        runCatching {
                            TypeDescriptor(ConverterFactory.resolve(ArgumentType.ANY), ConverterLabel.OPEN_DIALER_ARG0)
                        }.getOrNull() ?: ConverterFallback.toTypeDescriptor(TypeOf.type(String::class.java)),
                        context
                    )
                val arguments = arrayOf(argument)
                val body = ActiveTrackingBridgeFunction(this, 12)
                if (Strings.areEqual(Boolean::class.javaObjectType, intType)) {
                    SyncFunction("openDialer", arguments, body, 3)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, booleanType)) {
                    SyncFunction("openDialer", arguments, body, 0)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, doubleType)) {
                    SyncFunction("openDialer", arguments, body, 1)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, floatType)) {
                    SyncFunction("openDialer", arguments, body, 2)
                } else if (Strings.areEqual(Boolean::class.javaObjectType, String::class.java)) {
                    SyncFunction("openDialer", arguments, body, 4)
                } else {
                    AsyncFunction("openDialer", arguments, body, 1)
                }
            }
            moduleDefinitionBuilder.functions().put("openDialer", openDialer)
            // Last of the five functions given LogLevel.MAIN.
            openDialer.logLevel = LogLevel.MAIN

            // Repeats the Any adapter lookup. Once the first lookup has stored its adapter, this
            // one normally finds that same entry instead of building a new one.
            val batteryStateConverter = ConverterRegistry.adapters()[Any::class.java] as ConverterAdapter?
                ?: ConverterAdapter(ConverterFallback.find(Any::class.java) ?: ConverterFallback.create(Any::class.java, null)).also {
                    ConverterRegistry.adapters().put(Any::class.java, it)
                }
            // batteryState takes no arguments and reads its value through body index 19.
            moduleDefinitionBuilder.properties().put(
                "batteryState",
                PropertyDefinition("batteryState", arrayOf<FunctionArgument>(), batteryStateConverter, ActiveTrackingBridgeFunction(this, 19))
            )

            // Third Any adapter lookup, following the same hit-or-store path as the two before it.
            val accelerometerMaxGConverter = ConverterRegistry.adapters()[Any::class.java] as ConverterAdapter?
                ?: ConverterAdapter(ConverterFallback.find(Any::class.java) ?: ConverterFallback.create(Any::class.java, null)).also {
                    ConverterRegistry.adapters().put(Any::class.java, it)
                }
            // accelerometerMaxG takes no arguments and uses body index 20, the highest body index
            // in the module.
            moduleDefinitionBuilder.properties().put(
                "accelerometerMaxG",
                PropertyDefinition("accelerometerMaxG", arrayOf<FunctionArgument>(), accelerometerMaxGConverter, ActiveTrackingBridgeFunction(this, 20))
            )

            // Runs after every event, lifecycle, function and property entry has been put. The
            // result is assigned here so it remains available after the try.
            moduleDefinition = moduleDefinitionBuilder.build()
        } catch (throwable: Throwable) {
            // Closes the section before rethrowing, so a failure anywhere in the builder still
            // balances the earlier beginSection.
            ModuleLog.endSection()
            // Rethrows the same Throwable, so callers see the original error.
            throw throwable
        }
        // Close on the success path. On either path, exactly one endSection runs per call.
        ModuleLog.endSection()
        return moduleDefinition
    }
}
