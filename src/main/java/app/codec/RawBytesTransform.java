/*
 * A Transform that casts its input to byte[] and also holds the table mapping message and helper
 * classes to their encoder singletons. Instances differ only in mode, which apply switches on, but
 * every branch performs the same cast. Three preset instances are constants, and a fourth with
 * mode 0 is created lazily by initInstance. registerTypes is a separate step that a caller runs
 * against an EncoderRegistry; nothing in this class calls it.
 */
package app.codec;

import app.registry.EncoderRegistry;
import app.transform.Transform;

public final class RawBytesTransform implements Transform {

      /**
       * Set at construction. The values used here are 0 for the lazy instance and 1 to 3 for the
       * constants, but the constructor accepts any int.
       */
      public final int mode;

      /**
       * Returns the same object typed as byte[]. Null passes through the cast, and any other
       * non-byte[] input throws ClassCastException.
       */
      @Override
      public Object apply(Object obj) {
        switch (this.mode) {
          case 2:
            // Only mode 2 takes this branch. Every other mode, including 0, 1 and 3, takes the
            // default, which performs the identical cast.
            return (byte[]) obj;
          default:
            return (byte[]) obj;
        }
      }

      /**
       * Stays null until initInstance runs, so reading it earlier yields null.
       */
      public static RawBytesTransform instance;

      /**
       * Built eagerly during class initialization, together with the mode 2 and mode 3 constants
       * below.
       */
      public static final RawBytesTransform WITH_MODE_ONE = new RawBytesTransform(1);

      public static final RawBytesTransform WITH_MODE_TWO = new RawBytesTransform(2);

      public static final RawBytesTransform WITH_MODE_THREE = new RawBytesTransform(3);

      /**
       * The class-level lock makes concurrent first calls create a single mode 0 instance. Later
       * calls, and any call made after instance was set elsewhere, return without change.
       */
      public static synchronized void initInstance() {
        if (instance != null) return;
        instance = new RawBytesTransform(0);
      }

    /**
     * Stores mode without checking its range.
     */
    public RawBytesTransform(int mode) {
        this.mode = mode;
    }

    /**
     * Registers each key class with one encoder object, one call per line, in source order. Every
     * value is the static INSTANCE of its class, so reading it initializes that class if that has
     * not happened yet. For the TypeRegistrar classes and ArrayTypeRegistrar, this runs their
     * static attach and wrap chains during this method. An exception from such an initializer or
     * from register stops the sequence, and this method does not undo the earlier calls.
     */
    public void registerTypes(EncoderRegistry registry) {
        registry.register(HeaderMessage.class, HeaderMessageEncoder.INSTANCE);
        registry.register(SummaryMessage.class, SummaryMessageEncoder.INSTANCE);
        // Keys and encoders are paired only by this table, and an encoder's name does not always
        // echo its key; here DetailMessage maps to Evaluation.INSTANCE.
        registry.register(DetailMessage.class, Evaluation.INSTANCE);
        registry.register(app.shared.SharedMessage.class, SharedMessageEncoder.INSTANCE);
        registry.register(OptionMessage.class, OptionMessageEncoder.INSTANCE);
        registry.register(SettingMessage.class, SettingMessageEncoder.INSTANCE);
        registry.register(MetricMessage.class, MetricMessageEncoder.INSTANCE);
        registry.register(TextKt.class, TextKtEncoder.INSTANCE);
        registry.register(SampleMessage.class, SampleMessageEncoder.INSTANCE);
        registry.register(SpanMessage.class, SpanMessageEncoder.INSTANCE);
        registry.register(RangeMessage.class, RangeMessageEncoder.INSTANCE);
        registry.register(RegionMessage.class, RegionMessageEncoder.INSTANCE);
        registry.register(PointMessage.class, PointMessageEncoder.INSTANCE);
        registry.register(FailureKt.class, RecognitionState.INSTANCE);
        registry.register(FrameMessage.class, FrameMessageEncoder.INSTANCE);
        registry.register(BlockMessage.class, BlockMessageEncoder.INSTANCE);
        registry.register(LineMessage.class, LineMessageEncoder.INSTANCE);
        registry.register(WordMessage.class, WordMessageEncoder.INSTANCE);
        registry.register(SymbolMessage.class, SymbolMessageEncoder.INSTANCE);
        registry.register(ElementMessage.class, ElementMessageEncoder.INSTANCE);
        // Reading TypeRegistrarD.INSTANCE here initializes that class if needed, running its
        // five-layer chain before register is called.
        registry.register(LanguageMessage.class, TypeRegistrarD.INSTANCE);
        registry.register(ModelMessage.class, ModelMessageEncoder.INSTANCE);
        // TypeRegistrarI has the shortest chain, a single attach with no wrap.
        registry.register(ConfigMessage.class, TypeRegistrarI.INSTANCE);
        registry.register(ResultMessage.class, ResultMessageEncoder.INSTANCE);
        registry.register(StatusMessage.class, StatusMessageEncoder.INSTANCE);
        registry.register(ErrorMessage.class, ErrorMessageEncoder.INSTANCE);
        registry.register(TimingMessage.class, TimingMessageEncoder.INSTANCE);
        // The key is the Class object of LoopUtils, an abstract class with only a static method,
        // so this entry needs no LoopUtils instance.
        registry.register(LoopUtils.class, TypeRegistrarE.INSTANCE);
        // TypeRegistrarJ has a six-layer chain, the same depth as TypeRegistrarB's.
        registry.register(LatencyMessage.class, TypeRegistrarJ.INSTANCE);
        registry.register(DurationMessage.class, DurationMessageEncoder.INSTANCE);
        registry.register(CountMessage.class, CountMessageEncoder.INSTANCE);
        registry.register(SizeMessage.class, SizeMessageEncoder.INSTANCE);
        registry.register(FormatMessage.class, FormatMessageEncoder.INSTANCE);
        registry.register(SourceMessage.class, SourceMessageEncoder.INSTANCE);
        registry.register(TargetMessage.class, TargetMessageEncoder.INSTANCE);
        registry.register(DeviceMessage.class, DeviceMessageEncoder.INSTANCE);
        registry.register(PlatformMessage.class, PlatformMessageEncoder.INSTANCE);
        registry.register(SystemMessage.class, SystemMessageEncoder.INSTANCE);
        registry.register(VersionMessage.class, VersionMessageEncoder.INSTANCE);
        registry.register(BuildMessage.class, BuildMessageEncoder.INSTANCE);
        registry.register(ClientMessage.class, ClientMessageEncoder.INSTANCE);
        registry.register(SessionMessage.class, SessionMessageEncoder.INSTANCE);
        registry.register(StyleFactory.class, StyleFactoryEncoder.INSTANCE);
        registry.register(RequestMessage.class, RequestMessageEncoder.INSTANCE);
        registry.register(ResponseMessage.class, ResponseMessageEncoder.INSTANCE);
        registry.register(PayloadMessage.class, PayloadMessageEncoder.INSTANCE);
        registry.register(BatchMessage.class, BatchMessageEncoder.INSTANCE);
        // Three-layer registrars are paired with ChunkMessage here, and with PeriodType,
        // TaskAwaiter and RotationMessage below.
        registry.register(ChunkMessage.class, TypeRegistrarH.INSTANCE);
        registry.register(SegmentMessage.class, SegmentMessageEncoder.INSTANCE);
        registry.register(ItemMessage.class, ItemMessageEncoder.INSTANCE);
        registry.register(GroupMessage.class, GroupMessageEncoder.INSTANCE);
        registry.register(BundleMessage.class, BundleMessageEncoder.INSTANCE);
        registry.register(PackageMessage.class, PackageMessageEncoder.INSTANCE);
        registry.register(ResourceMessage.class, ResourceMessageEncoder.INSTANCE);
        registry.register(AssetMessage.class, AssetMessageEncoder.INSTANCE);
        registry.register(ImageMessage.class, ImageMessageEncoder.INSTANCE);
        registry.register(InputMessage.class, InputMessageEncoder.INSTANCE);
        registry.register(OutputMessage.class, OutputMessageEncoder.INSTANCE);
        registry.register(StageMessage.class, StageMessageEncoder.INSTANCE);
        registry.register(StepMessage.class, StepMessageEncoder.INSTANCE);
        // As with LoopUtils, this key is an abstract class holding one static method.
        registry.register(ByteEscaper.class, ByteEscaperEncoder.INSTANCE);
        registry.register(FlowHelpers.class, FlowHelpersEncoder.INSTANCE);
        registry.register(PhaseMessage.class, PhaseMessageEncoder.INSTANCE);
        registry.register(AttemptMessage.class, AttemptMessageEncoder.INSTANCE);
        registry.register(TrialMessage.class, TrialMessageEncoder.INSTANCE);
        registry.register(EventMessage.class, EventMessageEncoder.INSTANCE);
        registry.register(ReportMessage.class, ReportMessageEncoder.INSTANCE);
        registry.register(TraceMessage.class, TraceMessageEncoder.INSTANCE);
        registry.register(UnsignedKt.class, UnsignedKtEncoder.INSTANCE);
        // Reading ArrayTypeRegistrar.INSTANCE runs the deepest chain in this table, seven layers,
        // if that class is not yet initialized.
        registry.register(CounterMessage.class, ArrayTypeRegistrar.INSTANCE);
        registry.register(GaugeMessage.class, GaugeMessageEncoder.INSTANCE);
        registry.register(HistogramMessage.class, HistogramMessageEncoder.INSTANCE);
        registry.register(app.collections.MapBuilder.class, MapBuilderEncoder.INSTANCE);
        registry.register(app.collections.CollectionMapper.class, CollectionMapperEncoder.INSTANCE);
        registry.register(BucketMessage.class, BucketMessageEncoder.INSTANCE);
        registry.register(StatusColor.class, StatusColorEncoder.INSTANCE);
        registry.register(Link.class, LinkEncoder.INSTANCE);
        registry.register(app.collections.ArrayLists.class, ArrayListsEncoder.INSTANCE);
        registry.register(StatusChip.class, StatusChipEncoder.INSTANCE);
        registry.register(AgentStatusSerializer.class, AgentStatusSerializerEncoder.INSTANCE);
        registry.register(IntervalMessage.class, IntervalMessageEncoder.INSTANCE);
        registry.register(ScheduleMessage.class, ScheduleMessageEncoder.INSTANCE);
        registry.register(PolicyMessage.class, PolicyMessageEncoder.INSTANCE);
        registry.register(app.extra.ExtraMessage.class, ExtraMessageEncoder.INSTANCE);
        registry.register(FilterMessage.class, PaddingKt.INSTANCE);
        registry.register(SelectorMessage.class, SelectorMessageEncoder.INSTANCE);
        registry.register(FeatureMessage.class, FeatureMessageEncoder.INSTANCE);
        registry.register(FlagMessage.class, FlagMessageEncoder.INSTANCE);
        registry.register(CapabilityMessage.class, CapabilityMessageEncoder.INSTANCE);
        registry.register(LimitMessage.class, LimitMessageEncoder.INSTANCE);
        registry.register(QuotaMessage.class, QuotaMessageEncoder.INSTANCE);
        registry.register(BudgetMessage.class, BudgetMessageEncoder.INSTANCE);
        registry.register(CacheMessage.class, ItemCard.INSTANCE);
        registry.register(StoreMessage.class, StoreMessageEncoder.INSTANCE);
        registry.register(IndexMessage.class, IndexMessageEncoder.INSTANCE);
        // TypeRegistrarB builds its six-layer chain on first access, either here or wherever it
        // was read earlier.
        registry.register(ViewTreeFinderKt.class, TypeRegistrarB.INSTANCE);
        registry.register(KeyMessage.class, CivilDate.INSTANCE);
        registry.register(ReminderWindow.class, ReminderWindowEncoder.INSTANCE);
        registry.register(PeriodType.class, TypeRegistrarC.INSTANCE);
        // Keys can also be library classes; this one comes from Tink's shaded protobuf package.
        registry.register(com.google.crypto.tink.shaded.protobuf.o1_2.class, ShadedProtoEncoder.INSTANCE);
        registry.register(ValueMessage.class, ValueMessageEncoder.INSTANCE);
        registry.register(Utf8Bytes.class, Utf8BytesEncoder.INSTANCE);
        registry.register(PlanInfo.class, PlanInfoEncoder.INSTANCE);
        registry.register(ContinuationUtils.class, ContinuationUtilsEncoder.INSTANCE);
        registry.register(PairMessage.class, PairMessageEncoder.INSTANCE);
        registry.register(TupleMessage.class, TupleMessageEncoder.INSTANCE);
        registry.register(VectorMessage.class, VectorMessageEncoder.INSTANCE);
        registry.register(TaskAwaiter.class, TypeRegistrarK.INSTANCE);
        // TypeRegistrarF runs the same two-layer chain as TypeRegistrarE, which is registered for
        // LoopUtils above.
        registry.register(IntSteps.class, TypeRegistrarF.INSTANCE);
        registry.register(BundleUtilsKt.class, BundleUtilsKtEncoder.INSTANCE);
        registry.register(MatrixMessage.class, MatrixMessageEncoder.INSTANCE);
        registry.register(ShapeMessage.class, ComingLaterSerializer.INSTANCE);
        registry.register(LayoutMessage.class, Citation.INSTANCE);
        registry.register(ChecklistItemsKt.class, ChecklistItemsKtEncoder.INSTANCE);
        registry.register(OrientationMessage.class, MarkType.INSTANCE);
        registry.register(DismissDialogKt.class, DismissDialogKtEncoder.INSTANCE);
        registry.register(RotationMessage.class, TypeRegistrarG.INSTANCE);
        registry.register(ScaleMessage.class, ScaleMessageEncoder.INSTANCE);
        registry.register(CropMessage.class, Groups.INSTANCE);
        registry.register(TransformMessage.class, TransformMessageEncoder.INSTANCE);
        registry.register(UpcomingReminderSerializer.class, UpcomingReminderSerializerEncoder.INSTANCE);
        registry.register(MarginMessage.class, MarginMessageEncoder.INSTANCE);
        registry.register(AgentApproval.class, Executor2.INSTANCE);
        registry.register(ReloadLambda.class, ReloadLambdaEncoder.INSTANCE);
        registry.register(AnchorMessage.class, AnchorMessageEncoder.INSTANCE);
        registry.register(OffsetMessage.class, OffsetMessageEncoder.INSTANCE);
        registry.register(BoundsMessage.class, BoundsMessageEncoder.INSTANCE);
        registry.register(CornerMessage.class, CornerMessageEncoder.INSTANCE);
        registry.register(ThresholdMessage.class, ThresholdMessageEncoder.INSTANCE);
        registry.register(ScoreMessage.class, ScoreMessageEncoder.INSTANCE);
        registry.register(ConfidenceMessage.class, ConfidenceMessageEncoder.INSTANCE);
        registry.register(LabelMessage.class, LabelMessageEncoder.INSTANCE);
        registry.register(TagMessage.class, TagMessageEncoder.INSTANCE);
        registry.register(NoteMessage.class, NoteMessageEncoder.INSTANCE);
        registry.register(SavedDatesSummaryKt.class, CivilDateSerializer.INSTANCE);
        registry.register(MarkerMessage.class, RecorderState.INSTANCE);
        registry.register(HintMessage.class, HintMessageEncoder.INSTANCE);
        registry.register(ContextMessage.class, PeriodInput.INSTANCE);
        registry.register(PushSettings.class, PushSettingsEncoder.INSTANCE);
        // Another library key, this one from the AndroidX DataStore protobuf package.
        registry.register(androidx.datastore.preferences.protobuf.l1_2.class, AuthResponse.INSTANCE);
        registry.register(FilterType.class, FilterTypeEncoder.INSTANCE);
    }
}
