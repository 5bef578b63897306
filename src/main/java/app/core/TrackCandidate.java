/*
 * Scores one track against selection parameters and orders candidates by those scores. The
 * constructor computes every score once from the track's format, language and label.
 * compareCandidates then applies the scores as successive tie-breakers, and compareTo delegates to
 * it.
 */
package app.core;

public final class TrackCandidate extends TrackCandidateBase implements Comparable {
	public final int preferredLanguageIndex, preferredLanguageScore, roleScore, channelScore, labelScore, selectionEligibility;
	public final boolean hasExactLanguage, hasDefaultRole, isForced, hasCaption;
	
	public TrackCandidate(
			int trackType, 
			TrackGroupInfo groupInfo, 
			int trackIndex, 
			SelectionParamsBuilder selectionParams, 
			int trackFormatSupport, 
			String trackLabel, 
			String trackLanguage
	) {
		super(trackType, groupInfo, trackIndex);
        // This uses the strict support check (false), while eligibility at the end uses the
        // parameters' allowance.
        hasExactLanguage = EnumUtil.isSupported(trackFormatSupport, false);
        int selectionFlags = format.selectionFlags;
        EntryList param = selectionParams.preferredLanguages;
        // Bit 1 of the selection flags marks a default track and bit 2 a forced one.
        hasDefaultRole = (1 == (selectionFlags & 1));
        isForced = (selectionFlags & 2) != 0;
        int preferredLangIndex = Integer.MAX_VALUE;
        int preferredLangScore = 0;
        EntryList preferredLangs;
        // The track's own language alone is tried when given. Otherwise the preferred languages
        // are tried, or a single empty string when none are set. The first language with a
        // positive score wins; if none does, the index stays Integer.MAX_VALUE and the score stays
        // 0.
        if (trackLanguage != null) preferredLangs = EntryList.of(trackLanguage);
		else if (param.isEmpty()) preferredLangs = EntryList.of("");
		else preferredLangs = param;
        for (int i = 0; i < preferredLangs.size(); ++i) {
        	String language = (String) preferredLangs.get(i);
        	int score = TrackScorer.scoreText(format, language, false);
            if (score > 0) {
                preferredLangIndex = i;
                preferredLangScore = score;
                break;
            }
        }
        preferredLanguageIndex = preferredLangIndex;
        preferredLanguageScore = preferredLangScore;
        // Without a track language the mask is 0, so roleScore is always 0. With a language, role
        // flags equal to 1088 score Integer.MAX_VALUE. Otherwise the score counts the shared bits,
        // so flags 0x40 give 1.
        int requiredRoleFlags = (trackLanguage != null) ? 1088 : 0;
        if (format.roleFlags != 0 && format.roleFlags == requiredRoleFlags) roleScore = Integer.MAX_VALUE;
		else roleScore = Integer.bitCount(format.roleFlags & requiredRoleFlags);
        hasCaption = (0x440 & format.roleFlags) != 0;
        channelScore = TrackScorer.scoreChannels(format, selectionParams.preferredChannels);
        labelScore = TrackScorer.scoreText(format, trackLabel, TrackScorer.normalizeLanguage(trackLabel) == null);
        // A track is a candidate when it has a language match, role or channel scores while no
        // languages are preferred, the default flag, or the forced flag with a matching label.
        // Eligibility also needs format support.
        boolean isCandidate = preferredLanguageScore > 0 || (param.isEmpty() && roleScore > 0) || (param.isEmpty() && channelScore != Integer.MAX_VALUE) || hasDefaultRole || (isForced && labelScore > 0);
        if (EnumUtil.isSupported(trackFormatSupport, selectionParams.allowExceedingCapabilities) && isCandidate) selectionEligibility = 1;
        else selectionEligibility = 0;
	}
	
	@Override
	public int getSelectionEligibility() {
        return selectionEligibility;
	}
	
	public int compareCandidates(TrackCandidate other) {
		ComparisonChain chain = ComparisonChain.EQUAL_RESULT;
		chain = chain.compareTrueFirst(hasExactLanguage, other.hasExactLanguage);
		// Criteria apply in this order. Language index and channel score use reversed ordering.
		// The forced flag's ordering flips on whether a preferred language matched, and the
		// caption flag counts only when roleScore is 0.
		chain = chain.compare(preferredLanguageIndex, other.preferredLanguageIndex, Ordering.REVERSED);
		chain = chain.compareInts(preferredLanguageScore, other.preferredLanguageScore);
		chain = chain.compareInts(roleScore, other.roleScore);
		chain = chain.compare(channelScore, other.channelScore, Ordering.REVERSED);
		chain = chain.compareTrueFirst(hasDefaultRole, other.hasDefaultRole);
		Ordering ordering;
		if (preferredLanguageScore != 0) ordering = Ordering.REVERSED;
		else ordering = Ordering.NATURAL;
		chain = chain.compare(isForced, other.isForced, ordering);
		chain = chain.compareInts(labelScore, other.labelScore);
		if (roleScore == 0) chain = chain.compareFalseFirst(hasCaption, other.hasCaption);
		return chain.result();
	}

	@Override
	public boolean isDuplicateOf(TrackCandidateBase candidate) {
		TrackCandidate other = (TrackCandidate) candidate;
		return false;
	}

	@Override
	public int compareTo(Object other) {
		return compareCandidates((TrackCandidate) other);
	}

}
